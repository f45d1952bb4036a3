/*
 * Loads the score bills for an account through the shared Retrofit client and reports the outcome
 * to the attached view. The null-object base presenter lets the callbacks call getView without
 * null checks, even after the view has detached.
 */
package com.bravavio.keepjung.bill.recharge;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.bill.recharge.net_result.Result;
import com.bravavio.keepjung.net.NetClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargePresenter extends MvpNullObjectBasePresenter<RechargeView> {

    /**
     * Holds the most recent call; each showData call replaces it.
     */
    private Call<Result> resultCall;
    private Callback<Result> callback=new Callback<Result>() {
        @Override
        public void onResponse(Call<Result> call, Response<Result> response) {
            // Only 2xx responses are examined; for any other status code, neither view method is
            // called.
            if(response.isSuccessful()){
                Result result=response.body();
                // Only a successful response with a non-null body and errcode 0 shows the list;
                // another errcode, like a failed request, shows a message instead of the loading.
                if(result!=null&&result.getErrcode()==0){
                    getView().showData(result);
                }else if(result!=null){
                    getView().showFail(result.getErrmsg());
                }
            }
        }

        @Override
        public void onFailure(Call<Result> call, Throwable t) {
            Log.i("ypz","onFailure"+t.getMessage());
            // Any transport failure, whatever its cause, shows the same fixed message.
            getView().showFail("ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย");
        }
    };

    public void showData(String account){
        resultCall= NetClient.getNetClient().getRechargeApi().get_score_bills(account);
        Log.i("ypz",resultCall.request().url().toString());
        // enqueue runs the request off the main thread; on Android, Retrofit delivers the
        // callbacks on the main thread, so they can update views.
        resultCall.enqueue(callback);
    }
}
