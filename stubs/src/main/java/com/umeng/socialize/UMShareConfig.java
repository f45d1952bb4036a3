// Stand-in for umeng socialize's UMShareConfig: the stand-in sign-in always returns the profile, so
// there is nothing to configure.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
