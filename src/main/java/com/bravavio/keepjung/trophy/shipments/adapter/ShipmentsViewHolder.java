/*
 * Shows one ShipmentChange as a row and lets the user choose how many to ship with minus and plus
 * buttons. init reads the item into the row, resets the holder's count and limit, and wires both
 * buttons. onClick keeps the count between 1 and the remaining quantity and reports each new value
 * to ShipmentsView together with the item. Holders are reused across positions, so init must run
 * for the current item before any click is handled.
 */
package com.bravavio.keepjung.trophy.shipments.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.trophy.shipments.ShipmentsView;

public class ShipmentsViewHolder extends BaseViewHolder implements View.OnClickListener {
    private SimpleDraweeView simpleDraweeView;
    private TextView name;
    private TextView num;
    private TextView exchangNum;
    private ImageView sub;
    private ImageView sum;
    private int initQuantity;
    private int absoluteQuantity;
    private ShipmentChange shipmentChange;

    private ShipmentsView shipmentsView;

    public ShipmentsViewHolder(View itemView, ShipmentsView shipmentsView) {
        super(itemView);
        this.shipmentsView=shipmentsView;
    }

    public void init(ShipmentChange shipmentChange ) {
        // The upper limit is what is left of the trophy, total minus change_num: 10 total with 3
        // already changed gives 7.
        absoluteQuantity=shipmentChange.getTrophy().getTotal()-shipmentChange.getTrophy().getChange_num();
        // The count is reset from the item on every bind, so a recycled holder drops the value
        // clicked on its previous row.
        initQuantity=shipmentChange.getInitQuantity();
        this.name = (TextView) findView(R.id.name);
        this.num = (TextView) findView(R.id.num);
        this.exchangNum = (TextView) findView(R.id.exchange);
        this.simpleDraweeView = (SimpleDraweeView) findView(R.id.icon);
        // The image is set only when the URL is non-null; otherwise the view keeps the image it
        // already shows.
        if (shipmentChange.getTrophy().getImg()!=null){
            this.simpleDraweeView.setImageURI(Uri.parse(shipmentChange.getTrophy().getImg()));
        }
        this.shipmentChange=shipmentChange;
        this.name.setText(shipmentChange.getTrophy().getName());
        this.num.setText(absoluteQuantity+"ตัว");
        this.exchangNum.setText(initQuantity+"");
        this.sub=(ImageView) findView(R.id.sub);
        this.sum=(ImageView) findView(R.id.sum);
        this.sub.setOnClickListener(this);
        this.sum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sub:
                // Minus stops at 1, so the count never goes below 1 here: from 2, one tap gives 1
                // and the next tap only shows a toast.
                if (initQuantity==1){
                    Toast.makeText(getContext(),"ปริมาณต่ำสุดที่เป็นหนึ่ง",Toast.LENGTH_SHORT).show();
                }else {
                    // The new value goes to the view together with the item. This holder does not
                    // write it back into ShipmentChange.
                    initQuantity=initQuantity-1;
                    shipmentsView.change(shipmentChange,initQuantity);
                }
                break;
            case R.id.sum:
                Log.i("ypz","dianjile");
                // Plus stops once the quantity reaches the remaining count computed in init.
                if (initQuantity>=absoluteQuantity){
                    Toast.makeText(getContext(),"ถึงจำนวนสูงสุดแล้ว",Toast.LENGTH_SHORT).show();
                }else {
                    // With 7 remaining and a count of 6, one tap gives 7; the next tap falls into
                    // the limit check above.
                    initQuantity=initQuantity+1;
                    shipmentsView.change(shipmentChange,initQuantity);
                }
                break;
        }
    }

}
