/*
 * Feeds a list of delivery addresses into a RecyclerView. Each row is inflated from the address
 * item layout and handed to an AdressHolder together with the CheckAddressView, so row taps go
 * straight to that view and not through this adapter. The list is kept by reference, so after the
 * caller changes it a notify call is needed before the rows redraw.
 */
package com.bravavio.keepjung.delivery_address.checkadress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.delivery_address.checkadress.CheckAddressView;
import com.bravavio.keepjung.delivery_address.net_result.Address;

import java.util.List;

public class AdressAdapter extends RecyclerView.Adapter<AdressHolder> implements View.OnClickListener {

    private List<Address> addresses;
    private Context context;
    private CheckAddressView checkAddressView;


    public AdressAdapter(List<Address> addresses, Context context, CheckAddressView checkAddressView) {
        this.addresses = addresses;
        this.context = context;
        this.checkAddressView = checkAddressView;
    }

    @Override
    public AdressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adress_item, parent, false);
        AdressHolder holder = new AdressHolder(view,checkAddressView);
        return holder;
    }

    @Override
    public void onBindViewHolder(AdressHolder holder, int position) {
        // Matches getItemCount, which reports zero rows while the list is null.
        if (addresses!=null) {
            holder.init(addresses.get(position),position);
        }
    }


    @Override
    public int getItemCount() {
        if (addresses !=null){
            return addresses.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {

    }



}
