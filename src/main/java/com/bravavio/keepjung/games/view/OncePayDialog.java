/*
 * Shows the coin count and its price for a one-time purchase, then sends the user to a WeChat or
 * Alipay payment Activity. onCreate binds the views and derives the price from the coin count.
 * Each payment button starts its Activity with the machine id and PayType 1, then closes the
 * dialog.
 */
package com.bravavio.keepjung.games.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.pay.AliPayActivity;
import com.bravavio.keepjung.wxapi.WXEntryActivity;

//一次性付费对话框
public class OncePayDialog extends AlertDialog implements View.OnClickListener {
    private TextView wx,zfb,tv_wawab,tv_price;
    private Context context;
    private int WawaBb;
    private float WawaPrice;
    private int mac_id;

    public OncePayDialog(Context context, int WawaBb,int mac_id) {
        super(context, R.style.dialog);
        this.context = context;
        this.WawaBb = WawaBb;
        this.mac_id = mac_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_oncepay);
        wx = findViewById(R.id.wx);
        zfb = findViewById(R.id.zfb);
        tv_wawab = findViewById(R.id.tv_wawab);
        tv_price = findViewById(R.id.tv_price);

        // Dividing by 10f keeps the fraction: 25 coins gives 2.5, where integer division would
        // give 2.
        WawaPrice = WawaBb/10f;
        tv_wawab.setText(WawaBb+"娃娃币");
        // Float-to-string always prints a decimal, so 30 coins shows as "3.0元".
        tv_price.setText(WawaPrice+"元");
        wx.setOnClickListener(this);
        zfb.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.wx:
                Intent i=new Intent();
                i.setClass(context,WXEntryActivity.class);
                // mac_id is put as an int extra, so the receiving Activity has to read it with
                // getIntExtra.
                i.putExtra("mac_id",mac_id);
                i.putExtra("PayType",1);
                context.startActivity(i);
                dismiss();
                break;
            case R.id.zfb:
                i=new Intent();
                i.setClass(context,AliPayActivity.class);
                i.putExtra("mac_id",mac_id);
                i.putExtra("PayType",1);
                context.startActivity(i);
                dismiss();
                break;
        }

    }
}
