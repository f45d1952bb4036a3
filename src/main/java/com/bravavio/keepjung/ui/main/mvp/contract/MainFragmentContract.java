package com.bravavio.keepjung.ui.main.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.bean.MainFragmentBean;

import java.util.List;

/**
 * Contract for the home screen: index data (notices, machine list, nav entries) plus a paged free
 * list.
 */
public interface MainFragmentContract {

    interface Model {

        void getInDex(String account, ApiCallBack<MainFragmentBean> callBack);

        /**
         * Every parameter is a string, including page.
         */
        void getInDexList(String account, String page, String mac_id, String type,ApiCallBack<List<FreeBean>> callBack);
    }

    interface View {

        void getInDexSuccess(List<MainFragmentBean.NoticeBean> noticeBeans, List<MainFragmentBean.MacListBean> macList, List<MainFragmentBean.NavArrBean> navArr);

        void getInDexListSuccess(List<FreeBean> freeBeanList);

        void JushInit();

        /**
         * Only getInDex and login failures carry error text. List failures go to onGetInDexListFail
         * with no message.
         */
        void onFail(String Errcode);

        void onGetInDexListFail();

        void setBanner(List<MainFragmentBean.NoticeBean> imgBeans);

        void downAPK();

        void LoginSuccess(String account);
    }

    interface Presenter {

        void getInDex(String account);

        void getInDexList(String account, String page, String mac_id, String type);
    }

}
