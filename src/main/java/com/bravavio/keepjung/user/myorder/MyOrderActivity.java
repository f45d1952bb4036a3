/*
 * Shows the user's orders in a RecyclerView inside a SmartRefreshLayout, with a Mosby
 * MyOrderPresenter supplying the data. On create and on pull-to-refresh it asks the presenter for
 * the first page, and pulling up asks for the next page. The presenter answers through two
 * callbacks. showData builds a fresh adapter over the presenter's item list. showLoadMore only
 * notifies the existing adapter, because the new items were appended to that same list.
 */
package com.bravavio.keepjung.user.myorder;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.myorder.adapter.MyOrderAdapter;

public class MyOrderActivity extends MvpActivity<MyOrderView, MyOrderPresenter> implements MyOrderView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private MyOrderAdapter myOrderAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initView();
        // initView comes first so that recyclerView exists by the time the asynchronous answer
        // reaches showData.
        getPresenter().showData();
    }

    private void initView() {
        new BaseBarLayoutUtil().initBar(this, R.id.toolbar, R.id.title, "รายการจัดส่งของฉัน", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });
         recyclerView = findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(
                recyclerView,this,LinearLayoutManager.VERTICAL,true,getResources().getDimensionPixelSize(R.dimen.recyclerViewGirld_pandding), getResources().getColor(R.color.colorGary));
        smartRefreshLayout= findViewById(R.id.sm);
        // Content is blocked during refresh and load-more, so the list cannot be scrolled or
        // tapped while it is being replaced or extended.
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().showData();
                // The refresh indicator closes at once, and the list itself changes later when the
                // request answers.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getPresenter().showNext();
                smartRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    public void showData() {
        myOrderAdapter = new MyOrderAdapter(getPresenter().getItems(),this);
        recyclerView.setAdapter(myOrderAdapter);
    }

    @Override
    public void showLoadMore() {
        // If no first page has loaded there is no adapter yet, so one is built over the list that
        // the load-more callback has just created.
        if (myOrderAdapter!=null){
            myOrderAdapter.notifyDataSetChanged();
        }else {
            myOrderAdapter = new MyOrderAdapter(getPresenter().getItems(),this);
            recyclerView.setAdapter(myOrderAdapter);

        }
    }
}
