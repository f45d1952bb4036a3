/*
 * Shows the saved account's doll-coin bill. initView creates the list and its adapter, then
 * initData requests get_wawa_bills and puts the rows into that adapter when the response arrives.
 */
package com.bravavio.keepjung.bill.wawa;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.bill.recharge.net_result.Result;
import com.bravavio.keepjung.myintegral.net_result.GetData;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The doll-coin bill from the My tab: one row per coin change, with its signed amount.
 */
public class WawaBillActivity extends BaseActivity {

    /**
     * Created in initView, so it already exists when the callback started in initData fills it.
     */
    private BaseQuickAdapter<GetData, BaseViewHolder> mAdapter;

    @Override
    protected void initView() {
        setTitle("บัญชีเหรียญ");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows until the response supplies data.
        mAdapter = new BaseQuickAdapter<GetData, BaseViewHolder>(R.layout.bill_wawa_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, GetData item) {
                // num is shown as the server sends it, sign included. time is turned into a string
                // because Common.dateFormat parses epoch milliseconds from a string.
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_num, item.getNum())
                        .setText(R.id.tv_content, item.getNote())
                        .setText(R.id.tv_time, Common.dateFormat(String.valueOf(item.getTime())));
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        NetClient.getNetClient().getWawaBillApi().getWawaBill(UserSaveDate.getSaveDate().getDate("account"))
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        // Retrofit on Android calls back on the main thread, so the adapter is
                        // updated here directly. Rows are replaced only on errcode 0.
                        if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                            mAdapter.setNewData(response.body().getData());
                        }
                        // Set after every response, error codes included. It shows only while the
                        // adapter has no rows.
                        mAdapter.setEmptyView(emptyView());
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        // On a network failure the list stays empty, so the empty view is shown.
                        mAdapter.setEmptyView(emptyView());
                    }
                });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_wawa_bill;
    }
}
