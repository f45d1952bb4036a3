/*
 * Shows the exchangeable items in a RecyclerView, inflating one commodity layout per item and
 * giving each DataViewHolder the ExchangeView so taps reach the activity. The list is held by
 * reference: the activity changes the items' check flags on it and calls notifyDataSetChanged,
 * which rebinds every row from those flags.
 */
package com.bravavio.keepjung.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.exchange.net_result.Item;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataViewHolder>{

    private Context context;
    private List<Item> datas;
    private ExchangeView exchangeView;

    public DataAdapter(List<Item> datas, Context context, ExchangeView exchangeView) {
        this.datas = datas;
        this.context = context;
        this.exchangeView = exchangeView;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).
                inflate(R.layout.intergral_commodity_item, parent, false),exchangeView);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas !=null ? datas.size() : 0;
    }


}
