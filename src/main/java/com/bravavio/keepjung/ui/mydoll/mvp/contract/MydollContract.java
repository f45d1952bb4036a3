/*
 * Declares the view, presenter and model roles for loading one page of a user's trophies by
 * account and page number, with the model reporting through ApiCallBack.
 */
package com.bravavio.keepjung.ui.mydoll.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.trophy.net_result.Trophy;

import java.util.List;

public interface MydollContract {

    interface View {
        void ongetMydollSuccess(List<Trophy> list);

        void onFail(String msg);

        void onGetMydollFail();
    }

    interface Presenter {
        void getMydoll(String cut_no, String page);
    }

    interface Model {
        void getMydoll(String cut_no, String page,ApiCallBack<List<Trophy>> callBack);
    }
}
