/*
 * Defines the three roles of the free-list screen: Presenter takes the request arguments, Model
 * runs the call and reports through an ApiCallBack, and View receives the list or an error
 * message.
 */
package com.bravavio.keepjung.ui.free.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.free.bean.FreeBean;

import java.util.List;

public interface FreeFragmentContract {

    interface Presenter {

        void getIndex(String account, String page, String type, String versionTime);

    }

    interface View {

        void getIndexSuccess(List<FreeBean> list);

        void onFail(String msg);
    }

    interface Model {

        void getIndex(String account, String page, String type, String versionTime, ApiCallBack<List<FreeBean>> callBack);

    }

}
