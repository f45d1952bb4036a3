/*
 * Declares the MVP roles for the My screen; only the view has a method, for receiving loaded user
 * info.
 */
package com.bravavio.keepjung.ui.my.mvp.contract;

import com.bravavio.keepjung.ui.main.bean.UserInfoBean;

public interface MyFragmentContract {

    public interface  View {
        void  getUserInfoSuccess(UserInfoBean userInfoBean);
    }


    public  interface Model{

    }

    public interface  Presenter{


    }
}
