package com.bravavio.keepjung.util;

import android.content.Context;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain OkHttp calls for the phone login/register screens. The callback runs on OkHttp's worker
 * thread; callers hand results to the main thread themselves (a Handler).
 */
public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static void doGet(Context context, String url, Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(callback);
    }

    // POSTs params as an application/x-www-form-urlencoded body.
    public static void doPost(Context context, String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }
}
