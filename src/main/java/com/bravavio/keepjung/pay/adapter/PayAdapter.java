/*
 * Binds a list of Item to rows inflated from pay_commodity_item, and gives each PayViewHolder the
 * PayView so that row taps reach the screen.
 */
package com.bravavio.keepjung.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.pay.PayView;
import com.bravavio.keepjung.pay.net_result.Item;

import java.util.List;

public class PayAdapter extends RecyclerView.Adapter<PayViewHolder> {
    /**
     * The list is held by reference, not copied; changes to the caller's list appear only after
     * the adapter is notified.
     */
    private List<Item> datas;
    private Context context;
    private PayView payView;
    private LayoutInflater layoutInflater;


    public PayAdapter(List<Item> datas, Context context, PayView payView) {
        this.datas = datas;
        this.context = context;
        this.payView = payView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayViewHolder(layoutInflater.inflate(R.layout.pay_commodity_item, parent, false), payView);
    }

    @Override
    public void onBindViewHolder(PayViewHolder holder, int position) {
        // Each bind re-reads the item at this position, so a recycled holder gets the new item's
        // values.
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }


}
