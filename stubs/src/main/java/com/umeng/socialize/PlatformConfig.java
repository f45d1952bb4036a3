// Stand-in for umeng socialize's PlatformConfig: the stand-in platforms need no app keys.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
