/*
 * Screen that lists the user's score bills. It inflates its layout, sets up the toolbar and a
 * vertical list, then asks the presenter to load bills for the saved account. The presenter then
 * calls either showData, which hides the loading panel and fills the list, or showFail, which
 * hides the panel and shows a short toast.
 */
package com.bravavio.keepjung.bill.recharge;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.bill.recharge.adapter.RechargeAdapter;
import com.bravavio.keepjung.bill.recharge.net_result.Result;
import com.bravavio.keepjung.user.UserSaveDate;

public class RechargeActivity extends MvpActivity<RechargeView, RechargePresenter> implements RechargeView {
    private Toolbar toolbar;
    private TextView title;
    private RecyclerView recyclerView;
    private RechargeAdapter recyclerAdapter;
    /**
     * Loading panel that stays visible until one of the two callbacks hides it.
     */
    private LinearLayout Ly_loading;
    private View layout;
    private ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout=LayoutInflater.from(this).inflate(R.layout.activity_recharge,null);
        setContentView(layout);
        // initView must run before the request, because the callbacks use recyclerView and
        // Ly_loading, which it looks up. An exception in either step is caught here, and the
        // loading panel stays visible.
        try {
            initView();
            getPresenter().showData(UserSaveDate.getSaveDate().getDate("account"));
        }catch (Exception e){
            Log.i("ypz",e.getMessage());
        }
    }

    @Override
    public RechargePresenter createPresenter(){
        return new RechargePresenter();
    }

    private void initView() {
        recyclerView=findViewById(R.id.bill);
        Ly_loading=findViewById(R.id.Ly_loading);
        // The toolbar and title fields are still null when they are passed in; the toolbar that is
        // used afterwards is the one read back with getToolbar.
        BaseBarLayoutUtil barLayoutUtil = new BaseBarLayoutUtil(toolbar, title);
        barLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "\u0e40\u0e01\u0e47\u0e1a\u0e40\u0e07\u0e34\u0e19\u0e2d\u0e35\u0e01", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp));
        toolbar = barLayoutUtil.getToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 0);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,this,RecyclerView.VERTICAL,true);

    }

    @Override
    public void showData(Result result) {
        Ly_loading.setVisibility(View.GONE);
        // Each result gets a new adapter instead of an update to the existing one.
        recyclerAdapter=new RechargeAdapter(this,result);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void showFail(String msg) {
        Ly_loading.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, finish is called and the key event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }
}
