// Stand-in for the Facebook SDK's ShareDialog: sharing completes at once, without leaving the app.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static void show(Activity activity, ShareLinkContent shareContent) {
        share(shareContent);
    }

    static void share(ShareLinkContent shareContent) {
        Log.i("ShareDialog", "shared " + shareContent.getContentUrl());
    }
}
