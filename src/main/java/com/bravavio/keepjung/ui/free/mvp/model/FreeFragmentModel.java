/*
 * Issues the free-list request through ApiUtils and hands its outcome to the caller's ApiCallBack,
 * which receives either the whole response or the error.
 */
package com.bravavio.keepjung.ui.free.mvp.model;

import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.free.mvp.contract.FreeFragmentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FreeFragmentModel implements FreeFragmentContract.Model {
    @Override
    public void getIndex(String account, String page, String type, String versionTime, final ApiCallBack<List<FreeBean>> callBack) {

        ApiUtils.getApi().getFreeList(
                account,
                page,
                type,
                versionTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<List<FreeBean>>>() {
                    @Override
                    public void accept(ResponseBean<List<FreeBean>> bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors from the stream, such as network failures, go to onFailure with
                        // the Throwable, and the request is not retried.
                        callBack.onFailure(e);
                    }
                });
    }
}
