/*
 * Static screen size and density that other code can read without a Context.
 */
package appUtil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Device screen parameters, read once at process start (SampleApplicationLike.onCreate).
 */
public class SystemParams {

    /**
     * All three stay 0 until init runs.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    /**
     * Calling it again overwrites all three with the current metrics.
     */
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
