/*
 * Binds a list of ShipmentChange items to RecyclerView rows, one row per item. Each holder gets
 * the same ShipmentsView, so minus and plus taps in a row go straight to that view and not back
 * through the adapter.
 */
package com.bravavio.keepjung.trophy.shipments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.trophy.shipments.ShipmentsView;

import java.util.List;

public class ShipmentsAdapter extends RecyclerView.Adapter<ShipmentsViewHolder> {
    private Context context;
    private List<ShipmentChange> shipmentChanges;
    private ShipmentsView shipmentsView;

    public ShipmentsAdapter(Context context, List<ShipmentChange> shipmentChanges,ShipmentsView shipmentsView) {
        this.context = context;
        this.shipmentChanges = shipmentChanges;
        this.shipmentsView=shipmentsView;
    }
    @NonNull
    @Override
    public ShipmentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        return new ShipmentsViewHolder(LayoutInflater.from(context).inflate(R.layout.t_exchange_item,parent,false),shipmentsView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShipmentsViewHolder holder, int position) {
        holder.init(shipmentChanges.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data is set.
        return shipmentChanges==null? 0 :shipmentChanges.size();
    }
}
