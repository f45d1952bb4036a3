/*
 * Binds a list of GetData rows to intergral_item views, one row per entry, and leaves the filling
 * of each row to GetViewHolder.init.
 */
package com.bravavio.keepjung.myintegral.get;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.myintegral.net_result.GetData;

import java.util.List;

public class GetRecyclerAdapter extends RecyclerView.Adapter<GetViewHolder> {
    private List<GetData> datas;
    private Context context;

    public GetRecyclerAdapter(List<GetData> datas,Context context){
        // Must be non-null because getItemCount reads its size; GetPresenter passes an empty list
        // when the reply has no data.
        this.datas = datas;
        this.context = context;
    }

    @Override
    public GetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets the parent's layout
        // params.
        return new GetViewHolder(LayoutInflater.from(context).inflate(R.layout.intergral_item,parent,false));
    }

    @Override
    public void onBindViewHolder(GetViewHolder holder, int position) {
        holder.init(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
