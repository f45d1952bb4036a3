/*
 * Declares the roles for loading one item's details by account and goodId. The model returns a
 * WawaDetailsBean.DataBean through ApiCallBack, and the view has only a success method.
 */
package com.bravavio.keepjung.ui.main.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.main.bean.WawaDetailsBean;

public interface WawaDetailsContract {

    interface Model {

        void getWawaDetails(String account,String goodId,ApiCallBack<WawaDetailsBean.DataBean >callBack);
    }

    interface View {

        void WawaDetailsSuccess(WawaDetailsBean.DataBean dataBean);
    }

    interface Presenter {

        void getWawaDetails(String account, String goodId);
    }

}
