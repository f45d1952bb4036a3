/*
 * Adapts a bill Result to rows of recharge_item. The row count comes from result.getData(), and
 * each bind hands one GetData to the holder, which fills four TextViews.
 */
package com.bravavio.keepjung.bill.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.bill.recharge.net_result.Result;
import com.bravavio.keepjung.myintegral.net_result.GetData;

import java.util.Date;

/**
 * One row per bill in the result: what it was for, the amount added, the note and the time.
 * A result without data shows no rows.
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount reads it. The list is read live, so changing it later
     * needs a notify call before the view updates.
     */
    private Result result;

    public RechargeAdapter(Context context, Result result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeViewHolder(LayoutInflater.from(context).inflate(R.layout.recharge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so getData() is non-null here.
        holder.init(result.getData().get(position));
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero rows, so a Result without data shows an empty list and
        // not a crash.
        return result.getData() == null ? 0 : result.getData().size();
    }

    static class RechargeViewHolder extends BaseViewHolder {

        RechargeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The amount is prefixed with a plus sign, so num 50 shows as "+ 50".
         */
        void init(GetData data) {
            ((TextView) findView(R.id.name)).setText(data.getName());
            ((TextView) findView(R.id.num)).setText("+ " + data.getNum());
            ((TextView) findView(R.id.type)).setText(data.getNote());
            // time is epoch milliseconds.
            ((TextView) findView(R.id.day)).setText(DateUtil.getDateFormat(new Date(data.getTime()), 0));
        }
    }
}
