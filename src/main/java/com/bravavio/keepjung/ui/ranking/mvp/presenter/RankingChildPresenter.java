/*
 * Connects the ranking view to RankingChildModel: each getRanking call starts one request and
 * forwards its outcome to the view.
 */
package com.bravavio.keepjung.ui.ranking.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.ranking.bean.RankingChildBean;
import com.bravavio.keepjung.ui.ranking.mvp.contract.RankingChildContract;
import com.bravavio.keepjung.ui.ranking.mvp.model.RankingChildModel;

import java.util.List;

public class RankingChildPresenter extends BasePresenter<RankingChildContract.View> implements RankingChildContract.Presenter {

    /**
     * One model per presenter, created with it.
     */
    private RankingChildModel model = new RankingChildModel();

    public RankingChildPresenter(RankingChildContract.View view) {
        super(view);
    }

    @Override
    public void getRanking(String account, String type) {
        model.getRanking(account, type, new ApiCallBack<List<RankingChildBean>>() {
            @Override
            protected void onSuccess(List<RankingChildBean> data, String msg) {
                // If getView returns null when the reply arrives, the list is dropped.
                if (getView() != null) {
                    getView().ongetRankingSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Same null check as on success, so a failure without a view is dropped too.
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }
}
