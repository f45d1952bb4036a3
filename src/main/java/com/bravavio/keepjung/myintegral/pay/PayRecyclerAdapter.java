/*
 * Binds a list of pay records to rows inflated from intergral_item, one row per record, and hands
 * each record to a PayViewHolder to fill.
 */
package com.bravavio.keepjung.myintegral.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.myintegral.net_result.PayData;

import java.util.List;

public class PayRecyclerAdapter extends RecyclerView.Adapter<PayViewHolder> {
    /**
     * The list is kept as passed, not copied. It must not be null, because getItemCount reads its
     * size; PayPresenter swaps a missing list for an empty one for this reason.
     */
    private List<PayData> datas;
    private Context context;

    public PayRecyclerAdapter(List<PayData> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.intergral_item, parent, false);
        return new PayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayViewHolder holder, int position) {
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

}
