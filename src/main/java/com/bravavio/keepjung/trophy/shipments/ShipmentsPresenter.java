/*
 * Holds the editable shipment quantities for ShipmentsActivity and submits the order. setShipments
 * wraps each Trophy in a ShipmentChange, and changeShipmentChange updates one of them and reports
 * the new total to the view. save turns the current quantities into Wawa entries, which both the
 * postage count and the JSON request in sure use. It also fetches the address list when none is
 * stored and saves it in UserSaveDate before the view reads it; as a Mosby null-object presenter,
 * calls to getView() after the view detaches do nothing.
 */
package com.bravavio.keepjung.trophy.shipments;

import android.util.Log;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.delivery_address.net_result.GetAddress;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.trophy.Exchange.Wawa;
import com.bravavio.keepjung.trophy.net_result.BaseResult;
import com.bravavio.keepjung.trophy.net_result.Trophy;
import com.bravavio.keepjung.trophy.shipments.adapter.ShipmentChange;
import com.bravavio.keepjung.trophy.shipments.adapter.ShipmentsWawa;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipmentsPresenter extends MvpNullObjectBasePresenter<ShipmentsView>
{
    /**
     * Holds the latest payTrophies request; each call to sure() replaces it.
     */
    private Call<BaseResult> call;//提交到商家
    private Gson gson;
    /**
     * Built by save(); sure() reads its list right after calling save().
     */
    private ShipmentsWawa shipmentsWawa;
    private List<Wawa> wawas;
    /**
     * This is the same list object the adapter displays, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<ShipmentChange> shipmentChanges;
    private Call<GetAddress> getAddressCall;
    private int addressesIndex;

    private Callback<GetAddress> getAddressCallback = new Callback<GetAddress>()
    {
        @Override
        public void onResponse(Call<GetAddress> call, Response<GetAddress> response)
        {
            if (response.isSuccessful())
            {
                if (response.body() != null)
                {
                    // With errcode 0, the list is stored globally before showAddress reads it
                    // back; a non-zero code asks the user to add an address. An HTTP error or an
                    // empty body only logs the status code.
                    if (response.body().getErrcode() == 0)
                    {
                        UserSaveDate.getSaveDate().setAddresses(response.body().getAddresses());
                        getView().showAddress();
                        // Returning here skips the status-code log on success.
                        return;
                    } else
                    {
                        getView().showGotoAddress();
                    }
                }
            }

            Log.i("ypz", response.code() + "");
        }

        @Override
        public void onFailure(Call<GetAddress> call, Throwable t)
        {
            // Network failures are only logged, and the add-address prompt that onStart showed
            // stays visible.
            Log.i("ypz", "" + t.getMessage());
        }
    };
    public void changeShipmentChange(ShipmentChange change, int num_new)
    {
        Log.i("ypz", "set");
        try {
            // indexOf depends on ShipmentChange equality. If the item is not in the list, get(-1)
            // throws and the catch only logs, so the view gets no new total.
            shipmentChanges.get(shipmentChanges.indexOf(change)).setInitQuantity(num_new);
            int sum = 0;
            Log.i("ypz", "next");
            // Adds up the quantities of every item. For example, items at 1 and 2 with the first
            // changed to 3 give 5, which is passed to change(int).
            for (ShipmentChange shipmentChange : shipmentChanges) {
                Log.i("shsa", shipmentChange.getInitQuantity() + "cc");
                sum += shipmentChange.getInitQuantity();
            }
            getView().change(sum);
        }catch (Exception e)
        {
            Log.i("ypz",e.getMessage());
        }

    }

    public ShipmentsWawa save()
    {
        // Both lists are rebuilt on every call, so the result reflects the current quantities;
        // each Wawa takes the trophy's good_id, the edited quantity and its fictitious flag.
        wawas = new ArrayList<>();
        for (ShipmentChange wawa : shipmentChanges)
        {
            wawas.add(new Wawa(wawa.getTrophy().getGood_id(), wawa.getInitQuantity(), wawa.getTrophy().getFictitious()));

        }
        shipmentsWawa = new ShipmentsWawa(wawas);
        return shipmentsWawa;
    }

    public List<ShipmentChange> getShipmentchanges()
    {

        return shipmentChanges;
    }

    public void setShipments(List<Trophy> trophies)
    {
        // Replaces any earlier list, so the adapter must receive getShipmentchanges() only after
        // this call.
        shipmentChanges = new ArrayList<>();
        for (Trophy trophy : trophies)
        {
            shipmentChanges.add(new ShipmentChange(trophy));
        }

    }
    private Callback<BaseResult> callback = new Callback<BaseResult>()
    {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response)
        {
            // Only errcode 0 reports success. Any other code shows the server's message, and a
            // transport failure the network one.
            if (response.isSuccessful() && !(response.body() == null))
            {
                if (response.body().getErrcode() == 0)
                {
                    getView().showMessage("\u0e40\u0e23\u0e32\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e08\u0e31\u0e14\u0e2a\u0e48\u0e07\u0e40\u0e1b\u0e47\u0e19\u0e17\u0e35\u0e48\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22\u0e41\u0e25\u0e49\u0e27");
                } else
                {
                    getView().onFail(response.body().getErrmsg());
                }
            } else
            {
                // An HTTP error status or an empty body gets a fixed message instead of errmsg.
                getView().onFail("\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e40\u0e0b\u0e34\u0e23\u0e4c\u0e1f\u0e40\u0e27\u0e2d\u0e23\u0e4c");
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t)
        {
            getView().onFail("\u0e15\u0e31\u0e14\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e1b\u0e34\u0e14\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22");
        }
    };

    public void sure(String addressid)
    {
        try {
            // Runs save() first so the JSON carries the latest quantities.
            save();
            gson = new Gson();
            // Gson serialises the Wawa list into a JSON array string, which is sent as good_arr.
            String json = gson.toJson(shipmentsWawa.getList());
            Log.i("ypz",addressid+"..." + json);
            call = NetClient.getNetClient().getTrophyApi().payTrophies(UserSaveDate.getSaveDate().getDate("account"), json, addressid);
            // Retrofit's enqueue runs the request asynchronously and, on Android, calls the
            // callback on the main thread, so the callback can update the view.
            call.enqueue(callback);
            Log.i("ypz", call.request().url().toString());
        }catch (Exception e)
        {
            // An exception while building the request is only logged, and the view gets no
            // message.
            Log.i("ypz",e.getMessage());
        }

    }

    public void getAddresses()
    {
        // The request is asynchronous and its result arrives in getAddressCallback; each onStart
        // with no stored addresses starts a new request.
        getAddressCall = NetClient.getNetClient().getAddressApi().getAddress(UserSaveDate.getSaveDate().getDate("account"));
        getAddressCall.enqueue(getAddressCallback);
    }
}
