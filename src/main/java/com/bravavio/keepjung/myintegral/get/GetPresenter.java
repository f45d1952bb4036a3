/*
 * Fetches the get_score_bills list for one account and hands the rows to the attached GetView.
 * showData starts an asynchronous Retrofit call, and the shared callback shows rows only for a
 * successful HTTP reply that has a body and errcode 0. Any other outcome displays nothing.
 */
package com.bravavio.keepjung.myintegral.get;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.myintegral.net_result.GetData;
import com.bravavio.keepjung.myintegral.net_result.GetIntergral;
import com.bravavio.keepjung.net.NetClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetPresenter extends MvpNullObjectBasePresenter<GetView>{
    /**
     * Holds only the latest request; each showData overwrites it without cancelling the earlier
     * one, so both replies reach the same callback.
     */
    private Call<GetIntergral> call;
    private GetIntergral getIntergral;

    private Callback<GetIntergral> callback = new Callback<GetIntergral>() {
        @Override
        public void onResponse(Call<GetIntergral> call, Response<GetIntergral> response) {
            Log.i("ypz","getStart");
            if (response.isSuccessful() && response.body() != null){
                getIntergral = response.body();
                // getErrcode parses a string, so a missing or non-numeric code throws here instead
                // of counting as an error reply.
                if (getIntergral.getErrcode() == 0){
                    Log.i("ypz","getResult");
                    // A reply without "data" has no rows.
                    getView().showData(getIntergral.getDatas() != null ? getIntergral.getDatas() : new ArrayList<GetData>());
                }
            }
        }

        @Override
        public void onFailure(Call<GetIntergral> call, Throwable t) {
            Log.i("ypz",""+t.getMessage());
        }
    };

    public void showData(String account){
        call = NetClient.getNetClient().getIntergralApi().getIntergral(account);
        call.enqueue(callback);
    }
}
