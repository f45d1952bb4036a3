/*
 * Shows shipment tracking for one order, taking the order id and address from the launching Intent
 * and showing them in two list headers above the tracking entries. Every resume, pull-to-refresh
 * and load-more asks the presenter to fetch data. The presenter calls back show() to fill the
 * header and replace the list, and cancel() to stop whichever loading animation is running.
 * initGetIntentData must run before initViews, because the address header takes its text from addr
 * at creation.
 */
package com.bravavio.keepjung.user.Logistics;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import appUtil.BaseBarLayoutUtil;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.Logistics.net_result.BaseResult;

public class LogisticsActivity extends MvpActivity<LogisticsView,LogisticsPresenter> implements LogisticsView {
    private String orderId,addr;

    private TextView tvOrderId,tvNum,tvState;
    private ListView listView;

    private SmartRefreshLayout smartRefreshLayout;

    private LogisticsPresenter logisticsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        initGetIntentData();
        initViews();
        // While a refresh or load-more is in progress, the list content does not respond to
        // touches.
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.stopNestedScroll();
        smartRefreshLayout.setEnableAutoLoadmore(false);
        // Load-more does not page: it calls the same getData as refresh, so the whole list is
        // fetched again and replaced.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.i("ypz","isLoad");
                getPresenter().getData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getData();
            }
        });
    }

    private void initViews(){
        smartRefreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.listView);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this
                ,R.id.toolbar,R.id.title,"โลจิสติกส์ของฉัน",
                getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp));
        baseBarLayoutUtil.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ypz","finsh");
                finish();
            }
        });
        View headerView = View.inflate(this,R.layout.logistics_header,null);
        tvOrderId = headerView.findViewById(R.id.order_id);
        tvNum = headerView.findViewById(R.id.logistics_num);
        tvState = headerView.findViewById(R.id.state);
        View addrView = View.inflate(this,R.layout.logistics_addr,null);
        TextView addrTV = addrView.findViewById(R.id.addr);
        addrTV.setText(addr);

        // The order header goes first and the address header second. Both are added here, before
        // show() sets any adapter.
        listView.addHeaderView(headerView);
        listView.addHeaderView(addrView);
    }

    private void initGetIntentData(){
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        addr = intent.getStringExtra("addr");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No fetch happens in onCreate, so the first load happens here, and it runs again each
        // time the screen returns to the foreground.
        getPresenter().getData();
    }

    @Override
    public void show(BaseResult result) {
        // Each call builds a new adapter from result's data, so every fetch replaces the list
        // rather than appending to it.
        tvOrderId.setText("หมายเลขใบสั่ง : " + orderId);
        // Carrier and number are joined as "com : num". A null from the result prints as the text
        // "null".
        String com = result.getCom();
        String num = result.getNum();
        tvNum.setText(com + " : " + num);
        tvState.setText(result.getState());
        LogisticsAdapter logisticsAdapter = new LogisticsAdapter(this,result.getData());
        listView.setAdapter(logisticsAdapter);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void cancel() {
        // Loading and refreshing are checked separately, so cancel() ends whichever indicator is
        // active and does nothing if neither is.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public LogisticsPresenter createPresenter() {
        // The presenter is cached in a field, so repeated calls return the same instance.
        if (logisticsPresenter == null){
            logisticsPresenter = new LogisticsPresenter();
        }
        return logisticsPresenter;
    }
}
