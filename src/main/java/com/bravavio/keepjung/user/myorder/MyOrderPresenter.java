/*
 * Loads the current account's orders page by page and keeps them in items, which the view's
 * adapter reads through getItems. showData fetches page 1 and replaces items, while showNext
 * fetches page pageindex and appends to items. Each successful answer advances pageindex, so after
 * a refresh the next load asks for page 2, then page 3, and so on.
 */
package com.bravavio.keepjung.user.myorder;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.myorder.net_result.MyOrderResult;
import com.bravavio.keepjung.user.myorder.net_result.OrderItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends Mosby's null-object presenter, so getView() returns a no-op view object when no view is
 * attached, and the callbacks can call it without null checks.
 */
class MyOrderPresenter extends MvpNullObjectBasePresenter<MyOrderView>{
    private Call<MyOrderResult> myOrderResultCall;
    /**
     * The page that the next showNext requests; it starts at 1 and only grows after a successful
     * answer.
     */
    private int pageindex=1;
    private List<OrderItem> items;

    private Callback<MyOrderResult> myOrderResultCallback=new Callback<MyOrderResult>() {
        @Override
        public void onResponse(Call<MyOrderResult> call, Response<MyOrderResult> response) {
        Log.i("ypz","ssss");
            if (response.isSuccessful()){
                Log.i("ypz",String.valueOf(response.body()==null));
                if (response.body()!=null){
                    // Counts page 1 as loaded, so a following showNext asks for page 2. items is
                    // then replaced by this page's list, and the view rebuilds its adapter.
                    pageindex++;
                    Log.i("ypz",response.body().toString());
                    items=response.body().getOrderItems();
                    getView().showData();
                }

            }
        }

        @Override
        public void onFailure(Call<MyOrderResult> call, Throwable t) {
            Log.i("ypz",String.valueOf(t.getMessage()));
        }
    };
    public void showData(){
        // a fresh load starts again from the first page
        pageindex=1;
        myOrderResultCall=NetClient.getNetClient().myOrderApi().myOrderResultCall(
                UserSaveDate.getSaveDate().getDate("account"),1);
        myOrderResultCall.enqueue(myOrderResultCallback);
        Log.i("ypz",myOrderResultCall.request().url().toString());
    }

    public List<OrderItem> getItems() {
        return items;
    }

   private Callback<MyOrderResult> loadMoremyOrderCallback=new Callback<MyOrderResult>() {
        @Override
        public void onResponse(Call<MyOrderResult> call, Response<MyOrderResult> response) {
            if (response.isSuccessful()){
                if (response.body()!=null){
                    if (response.body().getOrderItems()!=null){
                        // The counter moves only when a page arrives with a list. A failed or
                        // empty answer leaves it unchanged, so the next pull asks for the same
                        // page again.
                        pageindex++;
                        // Appends to the list the adapter already holds; with no first page loaded
                        // yet, this page starts the list and showLoadMore builds the adapter.
                        if (items==null){
                            items=new ArrayList<>();
                        }
                        items.addAll(response.body().getOrderItems());
                        getView().showLoadMore();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<MyOrderResult> call, Throwable t) {

        }
    };
    public void showNext(){
        myOrderResultCall=NetClient.getNetClient().myOrderApi().myOrderResultCall(
                UserSaveDate.getSaveDate().getDate("account"),pageindex);
        myOrderResultCall.enqueue(loadMoremyOrderCallback);
        Log.i("ypz",myOrderResultCall.request().url().toString());
    }


}
