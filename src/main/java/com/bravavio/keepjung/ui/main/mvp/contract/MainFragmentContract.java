/*
 * Declares the main screen's roles. The presenter asks the model for the index (notices, machine
 * list and navigation entries) and for a paged FreeBean list, and passes results to the view. The
 * view also has entry points for login success, banner, download and init, which the presenter may
 * call.
 */
package com.bravavio.keepjung.ui.main.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.bean.MainFragmentBean;

import java.util.List;

public interface MainFragmentContract {

    interface Model {

        void getIndex(String account, ApiCallBack<MainFragmentBean> callBack);

        /**
         * The page, type and versionTime strings are passed on as they are, so the caller fixes
         * their format.
         */
        void getIndexList(String account, String page, String type, String versionTime,ApiCallBack<List<FreeBean>> callBack);
    }

    interface View {

        void getIndexSuccess(List<MainFragmentBean.NoticeBean> noticeBeans, List<MainFragmentBean.MacListBean> macList, List<MainFragmentBean.NavArrBean> navArr);

        void getIndexListSuccess(List<FreeBean> freeBeanList);

        void JushInit();

        /**
         * Only getIndex and login failures carry error text. List failures go to onGetIndexListFail
         * with no message.
         */
        void onFail(String errorMsg);

        void onGetIndexListFail();

        void setBanner(List<MainFragmentBean.NoticeBean> imgBeans);

        void downAPK();

        /**
         * Receives the account that the presenter has just saved after a successful login.
         */
        void LoginSuccess(String account);
    }

    interface Presenter {

        void getIndex(String account);

        void getIndexList(String account, String page, String type, String versionTime);
    }

}
