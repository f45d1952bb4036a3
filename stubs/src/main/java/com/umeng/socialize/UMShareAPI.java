// Stand-in for umeng socialize's UMShareAPI: getPlatformInfo signs in the local stand-in user of the
// platform at once and hands its profile to the listener, without leaving the app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String id = "local-" + platform.name().toLowerCase() + "-user";
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", id);
        profile.put("unionid", id);
        profile.put("openid", id);
        profile.put("access_token", "local-" + platform.name().toLowerCase() + "-token");
        profile.put("name", platform.name() + " user");
        profile.put("gender", "");
        profile.put("iconurl", "");
        listener.onStart(platform);
        listener.onComplete(platform, 0, profile);
    }
}
