/*
 * Shows the delivery details of one order. onCreate inflates the layout and wires the views.
 * onStart reads "orderTime" and "orderId" from the launching intent and asks the presenter to
 * fetch that order. The presenter later calls show(), which swaps the empty placeholder for the
 * data panel, builds the goods list adapter, and fills in address, status, time, name and phone.
 * Tapping the logistics row opens LogisticsActivity with the order id and the address currently
 * shown. Each step logs and swallows its exceptions, so a failure leaves the screen as it was.
 */
package com.bravavio.keepjung.user.myorder.OrderItemMessage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.DateUtil;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.Logistics.LogisticsActivity;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.myorder.OrderItemMessage.adapter.Adapter;
import com.bravavio.keepjung.user.myorder.net_result.ItemData;

import java.util.Date;

public class OrderItemActivity extends MvpActivity<OrderItemView , OrderItemPresenter> implements View.OnClickListener,OrderItemView {
   private LinearLayout linearLayout;
   private ImageView imageView;
   private TextView time ;
   private TextView name ;
   private RecyclerView recyclerView;
   private Adapter adapter;
   private  TextView status;
   private TextView address;
   private TextView phone;
   private int state ;
   private OrderItemPresenter orderItemPresenter;
   private String orderTime;




    /**
     * A failure here is only logged. The view fields then stay null, and the later show() call
     * throws and is logged in its turn.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_order_item);
            initView();
        } catch (Exception e) {
            Log.i("ypz",String.valueOf(e.getMessage()));
        }


    }


    @Override
    public OrderItemPresenter createPresenter() {
        // The presenter is cached, so repeated calls return the same instance.
        if(orderItemPresenter == null){
            orderItemPresenter = new OrderItemPresenter();
        }
        return orderItemPresenter;
    }

    private  void initView(){
        new BaseBarLayoutUtil().initBar(this, R.id.toolbar, R.id.title, "รายละเอียดการจัดส่ง", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });


        linearLayout = findViewById(R.id.data);
        imageView = findViewById(R.id.none);
        time = findViewById(R.id.time) ;
        name = findViewById(R.id.name) ;
        status = findViewById(R.id.status);
        address = findViewById(R.id.address);
        phone = findViewById(R.id.phone) ;

        recyclerView = findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,this, LinearLayoutManager.VERTICAL,true,getResources().getDimensionPixelOffset(R.dimen.recyclerViewGirld_pandding),getResources().getColor(R.color.colorGary));

        findViewById(R.id.rl_logistics).setOnClickListener(this);

    }



    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the order is fetched again on
        // every return. orderTime is read first because show() hands it to the adapter for the
        // footer row.
        orderTime = getIntent().getStringExtra("orderTime");
        try {
            getPresenter().show(getIntent().getStringExtra("orderId"));
        } catch (Exception e) {
            Log.i("ypz",String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onClick(View v) {
        // The address is taken from the TextView, so before show() has filled it this passes
        // whatever text the layout holds.
        startActivity(new Intent(this, LogisticsActivity.class).putExtra("orderId", getIntent().getStringExtra("orderId")).putExtra("addr", address.getText().toString()));
    }

    @Override
    public void show(ItemData itemData) {
        try {
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Each response builds a fresh adapter, which replaces the whole previous list.
            adapter = new Adapter(itemData,orderTime,this);
            recyclerView.setAdapter(adapter);
            address.setText(itemData.getUserInfoOrder().getaddr());
            // Only state "0" shows the waiting-for-shipment label. Any other value, null included,
            // shows the shipped label, because "0".equals(null) is false.
            status.setText("0".equals(itemData.getUserInfoOrder().getstate())?" รอจัดส่ง":"  จัดส่งแล้ว");
            // The order time goes to Date as epoch milliseconds and is formatted with DateUtil
            // style 0.
            time.setText(DateUtil.getDateFormat(new Date(itemData.getUserInfoOrder().gettime()),0));
            // A null name from the server falls back to the "name" value saved for the user.
            name.setText(itemData.getUserInfoOrder().getname() == null ?UserSaveDate.getSaveDate().getDate("name"):itemData.getUserInfoOrder().getname());
            // String concatenation turns a null phone into the text "null" rather than throwing.
            phone.setText(""+ itemData.getUserInfoOrder().gettel());
            // The time line is hidden only for state "0"; every other state shows it again, as a
            // restart fetches the order anew.
            if("0".equals(itemData.getUserInfoOrder().getstate())){
                state = 0;
                time.setVisibility(View.GONE);
            }else {
                time.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.i("ypz",String.valueOf(e.getMessage()));
        }

    }
}
