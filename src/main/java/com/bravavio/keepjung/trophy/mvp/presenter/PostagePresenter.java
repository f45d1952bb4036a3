/*
 * Connects a PostageContract.View to PostageModel: each onGetPostage call starts one request and
 * passes the data or the failure message to the view if one is still attached when the reply
 * arrives.
 */
package com.bravavio.keepjung.trophy.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.trophy.mvp.contract.PostageContract;
import com.bravavio.keepjung.trophy.mvp.model.PostageModel;
import com.bravavio.keepjung.trophy.net_result.PostageBean;

public class PostagePresenter extends BasePresenter<PostageContract.View> implements PostageContract.Presenter {

    PostageModel model = new PostageModel();

    public PostagePresenter(PostageContract.View view) {
        super(view);
    }

    @Override
    public void onGetPostage(String account, String goodArr) {
        model.onGetPostage(account, goodArr, new ApiCallBack<PostageBean.DataBean>() {
            @Override
            protected void onSuccess(PostageBean.DataBean postBean, String msg) {

                // The reply is asynchronous, so getView() is checked each time and the result is
                // dropped when it returns null.
                if (getView()!=null){
                    getView().PostageSuccess(postBean);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView()!=null){
                    getView().onFail(msg);
                }
            }
        });
    }
}
