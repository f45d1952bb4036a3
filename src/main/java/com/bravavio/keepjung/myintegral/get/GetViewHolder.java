/*
 * Fills one intergral_item row from a GetData: the icon from the image URI, then the name, the
 * amount with a plus sign, the note and the formatted time.
 */
package com.bravavio.keepjung.myintegral.get;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.myintegral.net_result.GetData;

import java.util.Date;

class GetViewHolder extends RecyclerView.ViewHolder{
    private TextView num;
    private TextView name;
    private TextView type;
    private TextView day;
    private SimpleDraweeView simpleDraweeView;

    public GetViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Views are looked up again on every bind because the constructor stores none; an amount of
     * "50" shows as "+ 50".
     */
    public void init(GetData getData){
        num = (TextView)findView(R.id.num);
        name = (TextView)findView(R.id.name);
        type = (TextView)findView(R.id.type);
        day = (TextView)findView(R.id.day);
        simpleDraweeView = (SimpleDraweeView) findView(R.id.icon);
        simpleDraweeView.setImageURI(Uri.parse(getData.getImg()));
        name.setText(getData.getName());
        num.setText("+ "+getData.getNum());
        type.setText(getData.getNote());
        // time goes to java.util.Date, which reads it as milliseconds since the epoch, and format
        // code 0 is passed through to DateUtil.
        day.setText(DateUtil.getDateFormat(new Date(getData.getTime()),0));
    }

    private View findView(int id){
        return itemView.findViewById(id);
    }
}
