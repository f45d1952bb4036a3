// Stand-in for the SmartPlayer SDK's NTExternalRender: the interface of a renderer the player hands
// decoded video frames to (plane buffers and their row sizes, then one call per frame).
package com.videoengine;

import java.nio.ByteBuffer;

public interface NTExternalRender {

    int getNTFrameFormat();

    void onNTFrameSizeChanged(int width, int height);

    ByteBuffer getNTPlaneByteBuffer(int index);

    int getNTPlanePerRowBytes(int index);

    void onNTRenderFrame(int width, int height, long timestampMs);
}
