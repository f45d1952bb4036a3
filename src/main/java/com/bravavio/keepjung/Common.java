package com.bravavio.keepjung;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers shared by the screens: image loading, date text from epoch-millisecond
 * strings, screen width and number formatting.
 */
public class Common {

    // Avatars and small pictures.
    public static void glideimage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    // Product pictures, cached on disk at source size.
    public static void glide(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    // "yyyy-MM-dd HH:mm"
    public static String dateFormat(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(millis)));
    }

    // "yyyy-MM-dd", compared with getTime1() to tell whether a time is today.
    public static String dateFormat1(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(millis)));
    }

    // "HH:mm"
    public static String dateFormat2(String millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(millis)));
    }

    // Today as "yyyy-MM-dd".
    public static String getTime1() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Groups the integer part in thousands: "12500" -> "12,500", "1000.50" -> "1,000.50".
    public static String addComma(String number) {
        int dot = number.indexOf('.');
        StringBuilder sb = new StringBuilder(dot < 0 ? number : number.substring(0, dot));
        for (int i = sb.length() - 3; i > 0; i -= 3) {
            sb.insert(i, ',');
        }
        return sb + (dot < 0 ? "" : number.substring(dot));
    }
}
