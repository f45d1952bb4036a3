/*
 * Plays the video at the videoUrl constant in a fullScreen view with standard MediaController
 * controls. Playback starts as soon as the view is set up, and a toast appears when it finishes;
 * initData and initEvent do nothing.
 */
package com.bravavio.keepjung.games;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.MediaController;
import android.widget.Toast;

import appView.fullScreen;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;

public class LocalVideoActivity extends BaseActivity {


    public static final String videoUrl="http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";

    private fullScreen videoView;

    @Override
    protected void initView()
    {

        this.setTitle("YuYu");
        String videoPath = Environment.getExternalStorageDirectory().getPath() + "/fl1234.mp4";
        Uri uri = Uri.parse(videoUrl);
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        // Fires once playback reaches the end; it only shows a toast and neither restarts the
        // video nor closes the screen.
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(uri);
        videoView.start();


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent()
    {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_video;
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            Toast.makeText(LocalVideoActivity.this, "播放完成了", Toast.LENGTH_SHORT).show();
        }

    }
}
