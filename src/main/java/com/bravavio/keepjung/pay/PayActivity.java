/*
 * Runs the coin shop screen through a Mosby presenter: onCreate wires the views and asks for the
 * package list, onResume asks for the balance, and the presenter answers through the PayView
 * callbacks. Picking a package stores it in item, and the pay button sends it with ispay to
 * getPayUrl. showWeb then opens the returned page in the embedded WebView and keeps order_id.
 * Pressing back while that page is shown hides it and asks for the order's result with that same
 * order_id, so showWeb must run before that query.
 */
package com.bravavio.keepjung.pay;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.exchange.net_result.Extrabean;
import com.bravavio.keepjung.pay.adapter.PayAdapter;
import com.bravavio.keepjung.pay.net_result.Item;
import com.bravavio.keepjung.ui.main.bean.UserInfoBean;
import com.bravavio.keepjung.ui.pay.MonthDialogFragment;
import com.bravavio.keepjung.ui.pay.WeeksDialogFragment;
import com.bravavio.keepjung.user.UserSaveDate;

import java.io.Serializable;
import java.util.List;

/**
 * Coin shop: the get_shop_data list, the balance, payment of the picked item through the server's
 * web page, and the week/month card dialogs. ispay is the chosen method, 1 WeChat or 2 Alipay.
 */
public class PayActivity extends MvpActivity<PayView, PayPresenter> implements PayView, BaseBarNavigation, View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView tv_wawabi;
    private View Rl_wechatpay, Rl_alipay;
    private WebView webView;
    private PayAdapter payAdapter;
    /**
     * Kept so change can uncheck every entry; null until showData runs.
     */
    private List<Item> items;
    /**
     * Passed unchanged into each card dialog's arguments by showCard.
     */
    private List<Extrabean> extra;
    /**
     * The picked package; null until change runs, and while null the pay button only shows a
     * toast.
     */
    private Item item;
    private String order_id;
    /**
     * Starts at 1, so WeChat is used until the Alipay row is tapped; showCard passes the current
     * value on to the dialogs.
     */
    private int ispay = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        new BaseBarLayoutUtil().initBar(this, R.id.toolbar, R.id.title, "เติมเงิน",
                getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), this);
        tv_wawabi = findViewById(R.id.tv_wawabi);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Rl_wechatpay = findViewById(R.id.Rl_wechatpay);
        Rl_alipay = findViewById(R.id.Rl_alipay);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps links and redirects inside this WebView instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        Rl_wechatpay.setOnClickListener(this);
        Rl_alipay.setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
        // Shows the saved balance at once (null if none was saved); getUserInfoSuccess replaces it
        // when the reply arrives.
        tv_wawabi.setText(UserSaveDate.getSaveDate().getDate("coins"));
        getPresenter().getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the balance is refreshed after any payment screen
        // started from here closes.
        getPresenter().getUserinfo();
    }

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Rl_wechatpay:
            case R.id.Rl_alipay:
                ispay = v.getId() == R.id.Rl_wechatpay ? 1 : 2;
                // The chosen method is shown at full opacity, the other faded.
                Rl_wechatpay.setAlpha(ispay == 1 ? 1f : 0.4f);
                Rl_alipay.setAlpha(ispay == 2 ? 1f : 0.4f);
                break;
            case R.id.tv_pay:
                if (item == null) {
                    Toast.makeText(this, "กรุณาเลือกแพ็กเกจ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ispay goes as the string "1" or "2"; the reply arrives through showWeb.
                getPresenter().getPayUrl(UserSaveDate.getSaveDate().getDate("account"), item.getItem_id(), String.valueOf(ispay));
                break;
            // Reachable only after showData has attached this listener to the card rows.
            case R.id.Rl_weekcard:
                showCard(new WeeksDialogFragment());
                break;
            case R.id.Rl_monthcard:
                showCard(new MonthDialogFragment());
                break;
        }
    }

    /**
     * Hands the same extra list and the current ispay to either dialog under the keys the dialog
     * reads; the cast requires the list instance to be Serializable.
     */
    private void showCard(DialogFragment dialog) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extrabeans", (Serializable) extra);
        bundle.putInt("ispay", ispay);
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "card");
    }

    @Override
    public void showData(List<Item> items, List<Extrabean> extra) {
        this.items = items;
        this.extra = extra;
        // Each call builds a new adapter over the new list, replacing the rows shown before.
        payAdapter = new PayAdapter(items, this, this);
        recyclerView.setAdapter(payAdapter);
        // The card dialogs read the week (0) and month (1) entries, so they open once these came.
        if (extra != null && extra.size() > 1) {
            findViewById(R.id.Rl_weekcard).setOnClickListener(this);
            findViewById(R.id.Rl_monthcard).setOnClickListener(this);
        }
    }

    @Override
    public void showWeb(String url, String order_id) {
        // Stored before loading so that onBackPressed can query this order.
        this.order_id = order_id;
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public void noData() {
        Toast.makeText(this, "ไม่มีข้อมูล", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPayResult(String s) {
        new AlertDialog.Builder(this).setMessage(s).setPositiveButton(R.string.sure, null).show();
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(this, "ไม่สามารถชำระเงินได้ กรุณาลองใหม่", Toast.LENGTH_SHORT).show();
    }

    /**
     * Single choice: only the tapped item stays checked.
     */
    @Override
    public void change(Item item) {
        for (Item i : items) {
            i.setCheck(false);
        }
        item.setCheck(true);
        this.item = item;
        // Redraws every row, since both the old and the new choice change state.
        payAdapter.notifyDataSetChanged();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        // Saving the balance lets the next onCreate show it before this request returns.
        UserSaveDate.getSaveDate().setDate("coins", bean.getCoins() + "");
        tv_wawabi.setText(bean.getCoins() + "");
    }

    @Override
    public void navigationToDo() {
        // Uses onBackPressed, so this path also closes an open payment page before leaving.
        onBackPressed();
    }

    /**
     * Leaving the payment page asks the server for the order's state, which showPayResult shows.
     */
    @Override
    public void onBackPressed() {
        // A first back press only hides the page and queries the order; the next one leaves the
        // screen.
        if (webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.GONE);
            getPresenter().getPayResult(order_id, UserSaveDate.getSaveDate().getDate("account"));
        } else {
            super.onBackPressed();
        }
    }
}
