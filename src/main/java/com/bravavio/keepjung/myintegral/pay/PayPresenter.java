/*
 * Fetches an account's pay records through NetClient's IntergralApi and passes them to the
 * attached PayView. The request runs asynchronously. The shared callback reads errcode from the
 * whole parsed reply and calls the view only when the HTTP status succeeded, a body arrived and
 * errcode is 0; a null data list is turned into an empty one.
 */
package com.bravavio.keepjung.myintegral.pay;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.myintegral.net_result.PayData;
import com.bravavio.keepjung.myintegral.net_result.PayIntergral;
import com.bravavio.keepjung.net.NetClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPresenter extends MvpNullObjectBasePresenter<PayView> {
    /**
     * Holds only the latest request, because each showData call replaces it.
     */
    private Call<PayIntergral> call;
    private PayIntergral payIntergral;

    public void showData(String account){
        call = NetClient.getNetClient().getIntergralApi().payIntergralCall(account);
        Log.i("ypz",call.request().url().toString());
        call.enqueue(callback);
        Log.i("ypz",call.request().url().toString());
    }

    /**
     * Mosby's null-object presenter makes getView() return a no-op view once the view is detached,
     * so a late reply needs no null check.
     */
    private Callback<PayIntergral> callback = new Callback<PayIntergral>() {
        @Override
        public void onResponse(Call<PayIntergral> call, Response<PayIntergral> response) {
            if (response.isSuccessful()){
                if (response.body() != null){
                    payIntergral = response.body();
                    Log.i("ypz",String.valueOf(payIntergral.getErrcode()));
                    if (payIntergral.getErrcode() == 0){
                        Log.i("ypz","ssssss");
                        // A reply without "data" has no rows.
                        getView().showData(payIntergral.getDatas() != null ? payIntergral.getDatas() : new ArrayList<PayData>());
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<PayIntergral> call, Throwable t) {
            Log.i("ypz",""+t.getMessage());
        }
    };
}
