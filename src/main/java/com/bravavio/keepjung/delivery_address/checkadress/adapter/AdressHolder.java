/*
 * Binds one address row and turns taps on it into calls on CheckAddressView. init fills the name,
 * address and phone texts and the checkbox from an Address, then registers this holder as click
 * listener on four views. onClick tells those views apart by id and passes the bound address to
 * dele, change, ischeck or seleAddress. init must run before any tap, since the listeners and the
 * address are only set there.
 */
package com.bravavio.keepjung.delivery_address.checkadress.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.delivery_address.checkadress.CheckAddressView;
import com.bravavio.keepjung.delivery_address.net_result.Address;
import com.bravavio.keepjung.user.UserSaveDate;

public class AdressHolder  extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView dele,change;
    private TextView  name,ad,phone;
    private CheckAddressView checkAddressView;
    private Address address;
    private int index;
    private CheckBox checkBox ;
    private RelativeLayout addres_item;






    public AdressHolder(View itemView, CheckAddressView checkAddressViews) {
        super(itemView);
        this.checkAddressView= checkAddressViews;
    }

    public  void init(Address address,int index){
        // The index is stored even for a null address. A null address then returns before any view
        // is looked up or any listener is set, so a recycled row keeps whatever it showed before.
        this.index = index;
        if (address ==null ) {

            return ;
        }


        this.address = address;
        dele = itemView.findViewById(R.id.dele);
        change = itemView.findViewById(R.id.change);
        name = itemView.findViewById(R.id.name);
        ad = itemView.findViewById(R.id.place);
        phone = itemView.findViewById(R.id.phone);
        checkBox= itemView.findViewById(R.id.ischeck);
        addres_item = itemView.findViewById(R.id.addres_item);

        // Only a state of 1 ticks the checkbox. The label is chosen from that ticked state, so any
        // other value shows the unticked label.
        checkBox.setChecked(address.getState()==1);
        checkBox.setText(checkBox.isChecked() ? "ที่อยู่จัดส่ง":"ตั้งค่าเริ่มต้น");
        // A null name falls back to the value saved under the weixin_name key.
        name.setText(address.getName()!=null ?address.getName():
                UserSaveDate.getSaveDate().getDate("weixin_name"));
        ad.setText(address.getAddr());
        phone.setText(address.getTel());



        // Listeners are set again on every bind and the holder itself is the listener, so a tap
        // always acts on the address bound last.
        dele.setOnClickListener(this);
        change.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        addres_item.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        // Any other view id matches no case and does nothing.
        switch (v.getId()){
            case R.id.dele:
                Log.i("ypz","dele");
                checkAddressView.dele(address);
                break;
            case R.id.change:
                checkAddressView.change(address);
                break;
            case R.id.ischeck:
                checkAddressView.ischeck(address);
                break;
            case R.id.addres_item:
                checkAddressView.seleAddress(address);
                break;
        }
    }
}
