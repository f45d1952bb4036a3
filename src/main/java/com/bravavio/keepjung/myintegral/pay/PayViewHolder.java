/*
 * Fills one list row from a pay record with its image, name, note, amount and formatted time.
 */
package com.bravavio.keepjung.myintegral.pay;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.myintegral.net_result.PayData;

import java.util.Date;

public class PayViewHolder extends RecyclerView.ViewHolder {
    private TextView num;
    private TextView name;
    private TextView type;
    private TextView day;
    private SimpleDraweeView simpleDraweeView;

    public PayViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks up the child views on each bind rather than once in the constructor, then overwrites
     * every field, so recycled rows show no stale values.
     */
    public void init(PayData data){
        num = (TextView) findView(R.id.num);
        name = (TextView) findView(R.id.name);
        type = (TextView) findView(R.id.type);
        day = (TextView) findView(R.id.day);
        simpleDraweeView = (SimpleDraweeView)findView(R.id.icon);
        simpleDraweeView.setImageURI(Uri.parse(data.getImg()));
        name.setText(data.getName());
        // The amount is shown as a deduction; for example, a num of 30 renders as "- 30".
        num.setText("- " + data.getNum());
        type.setText(data.getNote());
        // getTime is used as milliseconds since the epoch, which is what Date(long) expects.
        day.setText(DateUtil.getDateFormat(new Date(data.getTime()),0));
    }

    private View findView(int id) {
        return itemView.findViewById(id);
    }
}
