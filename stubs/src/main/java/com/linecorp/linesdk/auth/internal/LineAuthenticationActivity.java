// Stand-in for the LINE SDK's login screen: signs in the local stand-in user at once and returns
// its profile (no picture) as the activity result. It must be declared in the app's manifest.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LineAuthenticationActivity extends Activity {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_DISPLAY_NAME = "displayName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_USER_ID, "local-line-user")
                .putExtra(EXTRA_DISPLAY_NAME, "LINE User"));
        finish();
    }
}
