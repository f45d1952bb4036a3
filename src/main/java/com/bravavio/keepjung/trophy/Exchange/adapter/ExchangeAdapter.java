/*
 * Binds each Exchange to a row inflated from t_exchange_item. The list is the presenter's own, so
 * quantity changes show once the activity calls notifyDataSetChanged.
 */
package com.bravavio.keepjung.trophy.Exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.trophy.Exchange.Exchange;
import com.bravavio.keepjung.trophy.Exchange.ExchangeView;

import java.util.List;

/**
 * Lists the Exchange items and hands the view to each holder, so quantity buttons report straight
 * to the activity.
 */
public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeViewHolder> {
    private Context context;
    private List<Exchange> exchanges;
    private ExchangeView exchangeView;
    public ExchangeAdapter(Context context,List<Exchange> exchanges,ExchangeView exchangeView){
        this.context=context;
        this.exchanges=exchanges;
        this.exchangeView=exchangeView;
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the view at creation so its buttons report directly.
        return new ExchangeViewHolder(LayoutInflater.from(context).inflate(R.layout.t_exchange_item,parent,false),exchangeView);
    }

    @Override
    public void onBindViewHolder(ExchangeViewHolder holder, int position) {
        // Binding re-reads the Exchange, so a recycled holder shows the current quantity.
        holder.init(exchanges.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return exchanges==null?0:exchanges.size();
    }
}
