/*
 * Fills one payment row from an Item: the price formatted by Common.addComma with a currency
 * suffix, an optional description, the name and the selection state. Tapping the check1 box
 * toggles the check2 box on screen and passes the item to PayView.change.
 */
package com.bravavio.keepjung.pay.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.pay.PayView;
import com.bravavio.keepjung.pay.net_result.Item;

public class PayViewHolder extends BaseViewHolder {

    private TextView mtvMoney;
    private TextView mTvYh;
    private LinearLayout mLayout;
    private CheckBox check;
    private CheckBox check1;
    private CheckBox check2;
    private PayView payView;

    public PayViewHolder(View inflate, PayView payView) {
        super(inflate);
        this.check = check;
        this.payView = payView;

    }


    /**
     * Views are looked up again on each bind, and the whole bind sits in one try block. An
     * exception part-way through, for example from a null view, leaves the rest of the row unset
     * and is only logged.
     */
    public void init(Item item) {
        try {
            String item_name = item.getName();

            mtvMoney = (TextView) findView(R.id.item_money);
            mtvMoney.setText(Common.addComma(item.getPrice() + "") + "  บาท");
            mTvYh = (TextView) findView(R.id.item_tv_yh);
            mLayout = (LinearLayout) findView(R.id.item_ll_layout);
            mTvYh.setText(item.getDesc());
            // Only an exact empty description hides the layout. A null description leaves it
            // shown; a recycled row shows it again.
            if ("".equals(item.getDesc())) {
                mLayout.setVisibility(View.GONE);
            } else {
                mLayout.setVisibility(View.VISIBLE);
            }
            check = (CheckBox) findView(R.id.check);
            check1 = (CheckBox) findView(R.id.check1);
            check2 = (CheckBox) findView(R.id.check2);
            check.setText(item_name);
            // check2 is set from item.isCheck() on every bind. The click below flips only the box,
            // not the item's flag, so a rebind shows the item's own value again.
            check2.setChecked(item.isCheck());
            check1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("item_id", item.getItem_id());
                    check2.setChecked(!check2.isChecked());
                    payView.change(item);
                }
            });
        } catch (Exception e) {
            Log.i("ypz", "" + e.getMessage());
        }

    }

}
