/*
 * Asks MydollModel for a page of trophies and relays the outcome to the attached view. On success
 * it passes the list. On failure it passes the error text and then signals the failure.
 */
package com.bravavio.keepjung.ui.mydoll.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.trophy.net_result.Trophy;
import com.bravavio.keepjung.ui.mydoll.mvp.contract.MydollContract;
import com.bravavio.keepjung.ui.mydoll.mvp.model.MydollModel;

import java.util.List;

public class MydollPresenter extends BasePresenter<MydollContract.View> implements MydollContract.Presenter {

    private MydollModel model;

    public MydollPresenter(MydollContract.View view) {
        super(view);
        model = new MydollModel();
    }


    @Override
    public void getMydoll(String cut_no, String page) {
        model.getMydoll(cut_no,page,new ApiCallBack<List<Trophy>>() {
            @Override
            protected void onSuccess(List<Trophy> data, String msg) {
                // The reply arrives asynchronously, so the view may already be detached; the
                // result is then dropped.
                if(getView()!=null){
                    getView().ongetMydollSuccess(data);
                }
            }

            @Override
            protected void onFailure(String error) {
                if(getView()!=null){
                    // The message is shown first, then onGetMydollFail lets the view stop
                    // load-more.
                    getView().onFail(error);
                    getView().onGetMydollFail();
                }
            }
        });
    }
}
