/*
 * Loads the purchasable items, requests a payment page URL, checks an order's payment state and
 * fetches the user's info, reporting each outcome to the attached PayView. The first three use
 * Retrofit calls on the PayApi taken from NetClient in the constructor, and each is enqueued with
 * a shared callback field. User info goes through an RxJava stream from ApiUtils. The order id
 * that getPayUrl hands to showWeb is the kind of value getPayResult takes.
 */
package com.bravavio.keepjung.pay;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.exchange.net_result.Extrabean;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.pay.net_result.GetPayState;
import com.bravavio.keepjung.pay.net_result.GetPayUrl;
import com.bravavio.keepjung.pay.net_result.Item;
import com.bravavio.keepjung.pay.net_result.PayApi;
import com.bravavio.keepjung.pay.net_result.PayItem;
import com.bravavio.keepjung.ui.main.bean.UserInfoBean;
import com.bravavio.keepjung.user.UserSaveDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPresenter extends MvpNullObjectBasePresenter<PayView> {

    /**
     * Each field holds only the most recent call of its kind; a new request replaces the reference
     * without cancelling the previous one.
     */
    private Call<PayItem> payItemCall;
    private PayApi payApi;
    private Call<GetPayUrl> getPayUrlCall;
    private Call<GetPayState> getPayStateCall;

    /**
     * These hold the last item list and extras, replaced on each errcode 0 response and passed to
     * showData.
     */
    private List<Extrabean> extra;
    private List<Item> items;

    public PayPresenter() {
        payApi = NetClient.getNetClient().payApi();
    }

    public void getData() {
        Log.i("ypz", "get");
        // Lists items for the saved account; the second argument is always 2 here.
        payItemCall = payApi.itemCall(UserSaveDate.getSaveDate().getDate("account"), 2);
        payItemCall.enqueue(payItemCallback);
        // Logs the request URL after enqueueing; request() only reads the built request and does
        // not send it again.
        Log.i("ypz", payItemCall.request().url().toString());
    }

    public void getPayUrl(String account, String itemId, String type) {
        getPayUrlCall = payApi.getPayUrl(account, itemId, type);
        Log.i("ypz", getPayUrlCall.request().url().toString());
        getPayUrlCall.enqueue(getPayUrlCallback);
    }

    private Callback<PayItem> payItemCallback = new Callback<PayItem>() {
        @Override
        public void onResponse(Call<PayItem> call, Response<PayItem> response) {
            // A non-successful HTTP status or an empty body leaves the view untouched, as does
            // onFailure below. Only a parsed body chooses between showData and noData, by its
            // errcode.
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    items = response.body().getDatas();
                    extra = response.body().getExtra();
                    Log.i("ypz", "..............");
                    getView().showData(items, extra);
                } else {
                    getView().noData();
                }
            }
        }

        @Override
        public void onFailure(Call<PayItem> call, Throwable t) {

        }
    };
    private Callback<GetPayUrl> getPayUrlCallback = new Callback<GetPayUrl>() {
        @Override
        public void onResponse(Call<GetPayUrl> call, Response<GetPayUrl> response) {
            // Every outcome other than a parsed body with errcode 0, including a transport
            // failure, reaches showErrorMessage, so the view hears back either way.
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                getView().showWeb(response.body().getUrl(), response.body().getOrderid());
            } else {
                getView().showErrorMessage();
            }
        }

        @Override
        public void onFailure(Call<GetPayUrl> call, Throwable t) {
            getView().showErrorMessage();
        }
    };

    private Callback<GetPayState> getPayStateCallback = new Callback<GetPayState>() {
        @Override
        public void onResponse(Call<GetPayState> call, Response<GetPayState> response) {
            // errcode 0 shows the success text and any other errcode the failure text. A
            // non-successful HTTP response shows nothing, while a transport failure shows a third,
            // network-failure text.
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().geterrcode() == 0) {
                    getView().showPayResult("ประสบความสำเร็จอีก");
                } else {
                    getView().showPayResult("ล้มเหลวอีก");
                }
            }
        }

        @Override
        public void onFailure(Call<GetPayState> call, Throwable t) {
            getView().showPayResult("สอบถามเครือข่ายล้มเหลวโปรดรอเช็คอินตั๋วอีก");
        }
    };

    public void getPayResult(String orderId, String account) {
        getPayStateCall = payApi.getPayState(account, orderId);
        getPayStateCall.enqueue(getPayStateCallback);
    }


    /**
     * Description: 获取用户信息网络结果
     */
    private void getUserinfoNet(final ApiCallBack<UserInfoBean> callBack) {

        // The request runs on the IO scheduler and both consumers run on the main thread, so the
        // callback can touch the view.
        ApiUtils.getApi().getUserInfo(UserSaveDate.getSaveDate().getDate("account"))
                .subscribeOn(Schedulers.io())              // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Consumer<ResponseBean<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseBean<UserInfoBean> bean) throws Exception {
                        callBack.onResponse(bean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                        callBack.onFailure(e);
                    }
                });
    }

    /**
     * Description: 获取用户信息
     */
    public void getUserinfo() {
        getUserinfoNet(new ApiCallBack<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data, String msg) {
                // Success reaches the view only while one is attached; failure is only logged, so
                // the view gets no call.
                if (getView() != null) {
                    getView().getUserInfoSuccess(data);
                }
            }
            @Override
            protected void onFailure(String msg) {
                String s = "WawaGamePresenter" + "单次支付" + "失败" + msg;
                Log.e("colin:", s);
            }


        });
    }
}
