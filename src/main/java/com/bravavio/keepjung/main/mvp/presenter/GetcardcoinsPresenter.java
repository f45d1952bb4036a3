/*
 * A presenter that builds its own GetcardcoinsModel and turns each outcome of the request into a
 * single boolean for the view.
 */
package com.bravavio.keepjung.main.mvp.presenter;

import com.bravavio.keepjung.base.BasePresenter;
import com.bravavio.keepjung.main.mvp.contract.GetcardcoinsContract;
import com.bravavio.keepjung.main.mvp.model.GetcardcoinsModel;
import com.bravavio.keepjung.network.ApiCallBack;

public class GetcardcoinsPresenter extends BasePresenter<GetcardcoinsContract.View> implements GetcardcoinsContract.Presenter {

    private GetcardcoinsModel model;

    public GetcardcoinsPresenter(GetcardcoinsContract.View view) {
        super(view);
        model = new GetcardcoinsModel();
    }

    @Override
    public void Getcardcoins(String userId, String cardId) {
        // A failed request reaches the view as GetcardcoinsSuccess(false).
        model.Getcardcoins(userId, cardId, new ApiCallBack<Boolean>() {
            @Override
            protected void onSuccess(Boolean data, String message) {
                // The server's Boolean is passed straight through, so a successful reply can still
                // report false.
                getView().GetcardcoinsSuccess(data);
            }

            @Override
            protected void onFailure(String message) {
                // Skips the callback when getView() returns null.
                if (getView() != null) {
                    getView().GetcardcoinsSuccess(false);
                }
            }
        });
    }
}
