package appUtil;

import scoke_emtity.AppBarrage;
import scoke_emtity.OtherSuccess;
import scoke_emtity.UserOtherLogin;

/**
 * App-wide socket callbacks. They may come from any thread.
 */
public interface AppCompleteListener {
    void barrage(AppBarrage appBarrage);

    void getOtherSuccess(OtherSuccess otherSuccess);

    void userOtherLogin(UserOtherLogin userOtherLogin);
}
