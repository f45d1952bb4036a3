/*
 * Loads a classified FreeBean list for the view. getClassificationList forwards its four strings
 * to MeanContentModel. The reply comes back on the main thread to ongetClassificationSuccess, or
 * to onFail when the request fails.
 */
package com.bravavio.keepjung.ui.main.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.mvp.contract.MeanContentContract;
import com.bravavio.keepjung.ui.main.mvp.model.MeanContentModel;

import java.util.List;

public class MeanContentPresenter extends BasePresenter<MeanContentContract.View> implements MeanContentContract.Presenter {

    /**
     * One model instance per presenter. It holds no state, so overlapping requests don't share
     * anything here.
     */
    private MeanContentModel model = new MeanContentModel();

    public MeanContentPresenter(MeanContentContract.View view) {
        super(view);

    }

    @Override
    public void getClassificationList(String account, String page, String classId, String versionTime) {
        model.getClassificationList(account, page, classId,versionTime,new ApiCallBack<List<FreeBean>>() {
            @Override
            protected void onSuccess(List<FreeBean> freeBean, String msg) {
                // When getView() returns null, the list is dropped and not kept for later.
                if (getView() != null) {
                    getView().ongetClassificationSuccess(freeBean);
                }
            }

            @Override
            protected void onFailure(String error_msg) {
                if (getView() != null) {
                    // The error text is dropped, and the view only learns that the request failed.
                    getView().onFail();
                }
            }
        });
    }


}
