package com.bravavio.keepjung.ui.main.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.free.bean.FreeBean;

import java.util.List;

public interface MeanContentContract {

    interface Model {

        void getClassificationList(String account, String page, String classId, String versionTime, ApiCallBack<List<FreeBean>> callBack);
    }

    interface View {

        void ongetClassificationSuccess(List<FreeBean> freeBean);

        void onFail();
    }

    interface Presenter {

        /**
         * Implementations pass these four strings to the model in order, so the position of each
         * value decides which request field it fills.
         */
        void getClassificationList(String account, String page, String classId, String versionTime);
    }

}
