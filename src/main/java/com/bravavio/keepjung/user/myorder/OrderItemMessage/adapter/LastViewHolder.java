/*
 * Fills the footer row with the order number, submission time, shipping company and tracking
 * number. Views are looked up again on each bind. The time string is turned into a java.sql.Date,
 * which is a java.util.Date subclass, before being formatted.
 */
package com.bravavio.keepjung.user.myorder.OrderItemMessage.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.bravavio.keepjung.R;

import java.sql.Date;

public class LastViewHolder extends BaseViewHolder {

   private TextView orderNum;
   private TextView time;
   private TextView tv_company_name;
   private TextView tv_tracking;
   private ImageView iv_copy;



    public LastViewHolder(View itemView) {
        super(itemView);
    }
    /**
     * "time" is an epoch-millisecond string. A non-numeric time
     * throws at Long.valueOf, and the company and tracking labels are then left unset.
     */
    public void init(String orderId,String time,String post_type,String post_no){
        try {
            this.orderNum = (TextView)findView(R.id.ordernum);
            this.time = (TextView)findView(R.id.sendtime);
            tv_company_name = (TextView)findView(R.id.tv_company_name);
            tv_tracking = (TextView)findView(R.id.tv_tracking);
            iv_copy = (ImageView)findView(R.id.iv_copy);
            this.orderNum.setText("หมายเลขใบสั่ง："+orderId);
            // A null time skips only this label; the company and tracking labels are still set
            // below.
            if(time != null)
            this.time.setText("เวลายื่นคำร้อง："+ DateUtil.getDateFormat(new Date(Long.valueOf(time))));
            // A null company or tracking number would show as "null", but the adapter hides those
            // labels in that case.
            tv_company_name.setText("บริษัทขนส่ง:"+ post_type);
            tv_tracking.setText("Tracking No:"+post_no);


        } catch (Exception e) {
          Log.i("ypz",e.getMessage());
        }

    }



}
