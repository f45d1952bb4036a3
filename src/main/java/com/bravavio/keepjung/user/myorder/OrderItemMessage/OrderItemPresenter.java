/*
 * Fetches one order for the detail screen. show() builds a Retrofit call from the saved "account"
 * and the given order id, then enqueues it on the shared callback. The callback forwards the item
 * data to the view only when the HTTP status is successful, a body is present and errcode is 0.
 * Failures and nonzero error codes do nothing, so the screen keeps its placeholder.
 */
package com.bravavio.keepjung.user.myorder.OrderItemMessage;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.myorder.net_result.MyOrderItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderItemPresenter extends MvpNullObjectBasePresenter<OrderItemView> {
    private Call<MyOrderItem> call ;
    private  Callback<MyOrderItem> callback = new Callback<MyOrderItem>() {
        @Override
        public void onResponse(Call<MyOrderItem> call, Response<MyOrderItem> response) {
            if(response.isSuccessful() && response.body() !=null && response.body().geterrcode() == 0){
                // With Mosby's null-object presenter, getView() returns a no-op view when none is
                // attached, so a late response after the screen closes is dropped.
                getView().show(response.body().getItemData());
            }
        }

        @Override
        public void onFailure(Call<MyOrderItem> call, Throwable t) {

        }
    };

    public void show(String orderId){
         // Each call to show() replaces the stored call with a new one.
         call = NetClient.getNetClient().myOrderApi().myOrderItemCall(UserSaveDate.getSaveDate().getDate("account"),orderId);
         call.enqueue(callback);
        Log.i("ypz",call.request().url().toString());
    }
}
