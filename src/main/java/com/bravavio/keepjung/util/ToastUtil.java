/*
 * Shows short toasts only, either at the system's default place or centred; each call builds a new
 * Toast.
 */
package com.bravavio.keepjung.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.bravavio.keepjung.SampleApplicationLike;

public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero offsets put it at the exact middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // For callers without a Context: uses the application context.
    public static void showToast(String msg) {
        // Depends on SampleApplicationLike.mContext already holding a context.
        show(SampleApplicationLike.mContext, msg);
    }
}
