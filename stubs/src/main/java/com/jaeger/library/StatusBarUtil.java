// Stand-in for StatusBarUtil: colours the activity's status bar (the alpha blend is not reproduced).
package com.jaeger.library;

import android.app.Activity;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        activity.getWindow().setStatusBarColor(color);
    }
}
