/*
 * Fetches tracking data for the view's order with the saved account and reports the result back to
 * the view. show() is called only when the HTTP call succeeds, the body exists, errcode is 0 and
 * data is non-null. cancel() follows every response and every failure, so the view's loading
 * indicators always stop. getView() comes from Mosby's null-object presenter, which substitutes a
 * do-nothing view when none is attached.
 */
package com.bravavio.keepjung.user.Logistics;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.Logistics.net_result.BaseResult;
import com.bravavio.keepjung.user.UserSaveDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsPresenter extends MvpNullObjectBasePresenter<LogisticsView> {

    /**
     * Each getData overwrites this, so it holds only the latest request.
     */
    private Call<BaseResult> call;

    public void getData(){
        call = NetClient.getNetClient().getLogisticsApi().getLogistics(UserSaveDate.getSaveDate().getDate("account"),getView().getOrderId());
        call.enqueue(callback);
        // Called after enqueue. call.request() builds the request without waiting for the network.
        Log.i("ypz",call.request().toString());
    }

    private Callback<BaseResult> callback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            if (response.isSuccessful() && response.body() != null){
                if (response.body().getErrcode() == 0 && response.body().getData() != null){
                    getView().show(response.body());
                }
            }
            // This runs whatever the outcome, including an error code or a missing list.
            getView().cancel();
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().cancel();
        }
    };
}
