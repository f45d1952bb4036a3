/*
 * Ranking MVP contract: the presenter takes account and type, the model fetches and reports
 * through ApiCallBack, and the view gets either the list or an error message.
 */
package com.bravavio.keepjung.ui.ranking.mvp.contract;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.ui.ranking.bean.RankingChildBean;

import java.util.List;

/**
 * One ranking list; type is the ranking page's status, "1" to "4".
 */
public interface RankingChildContract {

    interface View {
        void ongetRankingSuccess(List<RankingChildBean> list);

        void onFail(String msg);
    }

    interface Model {
        void getRanking(String account, String type, ApiCallBack<List<RankingChildBean>> callBack);
    }

    interface Presenter {
        void getRanking(String account, String type);
    }
}
