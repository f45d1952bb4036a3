/*
 * Runs the two network calls of the exchange screen and reports the results to ExchangeView.
 * getData loads the item list for the saved account, and change sends an exchange request for one
 * item id. Both are enqueued asynchronously, and their callbacks turn each reply into showData,
 * showResult or showFail. The base class is Mosby's null-object presenter, so getView never
 * returns null, and calls made on it after the view has detached do nothing.
 */
package com.bravavio.keepjung.exchange;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.exchange.net_result.ExchangeItem;
import com.bravavio.keepjung.exchange.net_result.Item;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.trophy.net_result.ExchangeResult;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangePresenter extends MvpNullObjectBasePresenter<ExchangeView>{

    private Call<ExchangeItem> exchangeItemCall;
    private Call<ExchangeResult> exchangeResultCall;
    private List<Item> datas;
    private int source;
    private int curry;

    public void getData(){
        // The account is read from the saved user data on each call.
        exchangeItemCall = NetClient.getNetClient().exchangeApi().itemCall(UserSaveDate.getSaveDate().getDate("account"),1);
        exchangeItemCall.enqueue(exchangeItemCallback);
        // Only the request URL is logged here; the reply is handled in exchangeItemCallback.
        Log.i("ypz",exchangeItemCall.request().url().toString());
    }

    public void change(String item_id , int index){
        this.index = index;

        exchangeResultCall = NetClient.getNetClient().exchangeApi().exchangeResultCall(UserSaveDate.getSaveDate().getDate("account"),
                item_id);
        exchangeResultCall.enqueue(exchangeResultCallback);
        Log.i("ypz",exchangeResultCall.request().url().toString());
    }



    private Callback<ExchangeItem> exchangeItemCallback = new Callback<ExchangeItem>() {
        @Override
        public void onResponse(Call<ExchangeItem> call, Response<ExchangeItem> response) {
            // A non-2xx reply or an empty body shows nothing at all, not even a failure message.
            if (response.isSuccessful()){
                ExchangeItem exchangeItem = response.body();
                if (exchangeItem!=null){
                    // The list is shown only for a successful HTTP reply with errcode 0; another
                    // errcode shows the server's message.
                    if (exchangeItem.getErrcode() == 0){
                        datas = exchangeItem.getDatas();
                        getView().showData(exchangeItem.getDatas());
                    } else {
                        getView().showFail(exchangeItem.getErrmsg());
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<ExchangeItem> call, Throwable t) {
            // Retrofit calls this when no usable reply arrives, such as on a network or parse
            // error, and the user gets one fixed message.
            getView().showFail("ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย");
        }
    };
    private int index ;
    private Callback<ExchangeResult> exchangeResultCallback = new Callback<ExchangeResult>() {
        @Override
        public void onResponse(Call<ExchangeResult> call, Response<ExchangeResult> response) {
            // Same rule as the list reply: only errcode 0 counts as success, another code shows
            // the server's message, and an unsuccessful or empty reply stays silent.
            if (response.isSuccessful() && response.body()!=null){
                if (response.body().getErrcode() == 0){
                    getView().showResult(source,curry);
                } else {
                    getView().showFail(response.body().getErrmsg());
                }
            }
        }

        @Override
        public void onFailure(Call<ExchangeResult> call, Throwable t) {
            getView().showFail("ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย");
        }
    };
}
