/*
 * One row: shows the trophy's image, name, available count and chosen quantity, with minus and
 * plus buttons kept between 1 and the available count. A tap changes the holder's own copy and
 * reports it to the view; the Exchange itself is updated by the presenter, and the next bind
 * reloads it.
 */
package com.bravavio.keepjung.trophy.Exchange.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.trophy.Exchange.Exchange;
import com.bravavio.keepjung.trophy.Exchange.ExchangeView;

public class ExchangeViewHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView name,num,exchangNum;
    private SimpleDraweeView simpleDraweeView;
    private ExchangeView exchangeView;
    private ImageView sub,sum;
    private Exchange exchange;
    /**
     * Local copy of the Exchange quantity, reset on every bind.
     */
    private int initQuantity=0;
    /**
     * Upper bound for plus taps, computed on bind.
     */
    private int absoluteQuantity=0;
    public ExchangeViewHolder(View itemView,ExchangeView exchangeView) {
        super(itemView);
        this.exchangeView=exchangeView;
    }
    public void init(Exchange exchange){
        // Available means total minus change_num; for total 10 and change_num 4 the row shows
        // "6ตัว".
        absoluteQuantity=exchange.getTrophy().getTotal()-exchange.getTrophy().getChange_num();
        initQuantity=exchange.getInitQuantity();
        name=(TextView)findView(R.id.name);
        num=(TextView)findView(R.id.num);
        exchangNum=(TextView)findView(R.id.exchange);
        simpleDraweeView=(SimpleDraweeView)findView(R.id.icon);
        // The image is set only when a URL is present, so a recycled row can keep the previous
        // image.
        if(exchange.getTrophy().getImg()!=null)
        simpleDraweeView.setImageURI(Uri.parse(exchange.getTrophy().getImg()));
        this.exchange=exchange;
        name.setText(exchange.getTrophy().getName());
        num.setText(absoluteQuantity+"ตัว");
        exchangNum.setText(""+initQuantity+"");
        sub=(ImageView)findView(R.id.sub);
        sum=(ImageView)findView(R.id.sum);
        sub.setOnClickListener(this);
        sum.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
            case R.id.sub:{
                // Floor of 1: at 1, minus taps are ignored and nothing is reported.
                if(initQuantity==1){
                    return;
                }
                initQuantity--;
                exchangeView.change(exchange,initQuantity);
                break;
            }
            case R.id.sum:{
                Log.i("ypz","dianjile");
                // At the bound, such as 6 of 6, plus taps are ignored.
                if(initQuantity>=absoluteQuantity){
                    return;
                }
                initQuantity++;
                exchangeView.change(exchange,initQuantity);
                break;
            }
        }
    }
}
