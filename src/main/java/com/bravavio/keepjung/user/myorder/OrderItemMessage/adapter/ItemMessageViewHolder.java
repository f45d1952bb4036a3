/*
 * Binds one goods row. It looks up the icon, name and quantity views, and shows the saved user
 * "name" when the goods name is null and "1A" when the quantity is null. It then loads the image
 * URL into the Fresco drawee view.
 */
package com.bravavio.keepjung.user.myorder.OrderItemMessage.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.myorder.net_result.WawaItem;

public class ItemMessageViewHolder extends BaseViewHolder {
    private SimpleDraweeView simpleDraweeView ;
    private TextView name;
    private TextView num;

    public ItemMessageViewHolder(View itemView) {
        super(itemView);
    }
    public void init(WawaItem wawaItem){
        // A null item returns early, so a recycled row keeps whatever it showed before.
        if(wawaItem == null) return;
        simpleDraweeView = (SimpleDraweeView)findView(R.id.icon);
        name = (TextView)findView(R.id.name);
        num = (TextView)findView(R.id.num);
       name.setText(wawaItem.getname() == null ?UserSaveDate.getSaveDate().getDate("name"): wawaItem.getname());
        num.setText(wawaItem.getnum() == null ? "1A":wawaItem.getnum() );

        try {
            // A missing or unparsable image URL only prints a stack trace; the name and quantity
            // are already set by then.
            simpleDraweeView.setImageURI(Uri.parse(wawaItem.getimg()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




}
