/*
 * Passes each getIndex call from the fragment to its FreeFragmentModel and routes the callback's
 * list or error message back to the attached view.
 */
package com.bravavio.keepjung.ui.free.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.free.mvp.contract.FreeFragmentContract;
import com.bravavio.keepjung.ui.free.mvp.model.FreeFragmentModel;

import java.util.List;

public class FreeFragmentPresenter extends BasePresenter<FreeFragmentContract.View> implements FreeFragmentContract.Presenter {

    /**
     * Created once in the constructor and reused for every request.
     */
    private FreeFragmentModel model;

    public FreeFragmentPresenter(FreeFragmentContract.View view) {
        super(view);
        model = new FreeFragmentModel();
    }

    @Override
    public void getIndex(String account, String page, String type, String versionTime) {
        model.getIndex(account, page, type, versionTime, new ApiCallBack<List<FreeBean>>() {
            @Override
            protected void onSuccess(List<FreeBean> freeBeans, String content) {
                // If getView() returns null when the response arrives, the result is dropped and
                // nothing is shown.
                if (getView() != null) {
                    getView().getIndexSuccess(freeBeans);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null){
                    getView().onFail(msg);
                }
            }
        });
    }
}
