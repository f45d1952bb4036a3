// Stand-in for the Facebook SDK's CallbackManager: the stand-in login finishes without an activity
// result, so there is no result for it to route.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
