/*
 * Keeps the address list returned by the server and sends fetch, delete, update and set-default
 * requests through Retrofit, each keyed by the stored "account" value. The asynchronous callbacks
 * change the list and then call back the view. Delete and set-default store the target's list
 * position in index before enqueueing, and their callbacks read it, so the two requests share that
 * field. A request counts as successful only when the HTTP call succeeds, the body is present and
 * errcode is 0.
 */
package com.bravavio.keepjung.delivery_address.checkadress;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.delivery_address.net_result.Address;
import com.bravavio.keepjung.delivery_address.net_result.BaseResult;
import com.bravavio.keepjung.delivery_address.net_result.GetAddress;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAddressPresenter extends MvpNullObjectBasePresenter<CheckAddressView> {

    private Call<GetAddress> getAddressCall;
    private Call<BaseResult> delete;
    private Call<BaseResult> update;
    private Call<BaseResult> setDefault;
    /**
     * Null until the first fetch succeeds, then replaced by each fetch. The activity reads this
     * same list.
     */
    private List<Address> address;
    /**
     * Position of the address targeted by the latest delete or set-default, used when its response
     * arrives.
     */
    private int index;

    private Callback<GetAddress> getAddressCallback = new Callback<GetAddress>() {
        @Override
        public void onResponse(Call<GetAddress> call, final Response<GetAddress> response) {
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {

                // Any other outcome is only logged, so the view keeps its previous list.
                address = response.body().getAddresses();
                getView().show();
            } else {
                Log.i("ypz", "" + response.code());
            }
        }

        @Override
        public void onFailure(Call<GetAddress> call, final Throwable t) {
            Log.i("ypz", "" + t.getMessage());
        }
    };

    private Callback<BaseResult> deleteCallback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            getView().disProgess();
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                // Removes the entry by the position recorded in dele(), then lets the view refresh
                // the adapter.
                address.remove(index);
                getView().dataChange();
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().disProgess();
        }
    };

    private Callback<BaseResult> updateCallback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            getView().disProgess();
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                // Refetches the whole list instead of editing it locally. The result reaches the
                // view through show().
                getAddress();
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().disProgess();
        }
    };

    private Callback<BaseResult> defaultCallback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            getView().disProgess();
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                // Clears every state and then marks one entry, so only one default remains. For
                // example, with three addresses and index 2, the states become 0, 0, 1.
                for (Address a : address) {
                    a.setState(0);
                }
                address.get(index).setState(1);
                getView().dataChange();
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            getView().disProgess();
        }
    };

    /**
     * Returns before the response arrives. The callback fills the list and calls show().
     */
    public void getAddress() {

        getAddressCall = NetClient.getNetClient().getAddressApi()
                .getAddress(UserSaveDate.getSaveDate().getDate("account"));
        getAddressCall.enqueue(getAddressCallback);
        Log.i("ypz", "" + getAddressCall.request().url().toString());
    }

    public List<Address> addresses() {
        return address;
    }

    /**
     * The position is taken before the request, while the list still holds the address.
     */
    public void dele(Address address) {
        this.index = addresses().indexOf(address);
        delete = NetClient.getNetClient().getAddressApi().deleteAddress(UserSaveDate.getSaveDate().getDate("account"),
                address.getAddr_id());
        delete.enqueue(deleteCallback);
        Log.i("ypz", delete.request().url().toString());
        getView().showProgessView();
    }

    public void setDefault(Address address) {
        getView().showProgessView();
        this.index = addresses().indexOf(address);
        Log.i("ypz", "index:" + this.index);
        setDefault = NetClient.getNetClient().getAddressApi().setDefaultAddress(UserSaveDate.getSaveDate().getDate("account")
                , address.getAddr_id());
        setDefault.enqueue(defaultCallback);
        Log.i("ypz", setDefault.request().toString());
    }

    /**
     * Shows no progress dialog itself; the activity shows it after calling this. The API takes
     * addr before name and tel.
     */
    public void update(Address address, String name, String tel, String addr) {
        update = NetClient.getNetClient().getAddressApi().updateAddress(UserSaveDate.getSaveDate().getDate("account"),
                address.getAddr_id(), addr, name, tel);
        update.enqueue(updateCallback);
        Log.i("ypz", update.request().url().toString());

    }
}
