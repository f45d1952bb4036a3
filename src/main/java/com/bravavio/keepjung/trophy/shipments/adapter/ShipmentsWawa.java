/*
 * Gson body that wraps a list of Exchange.Wawa entries under the JSON key good_arr, kept as given
 * and read back through getList.
 */
package com.bravavio.keepjung.trophy.shipments.adapter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipmentsWawa {
    @SerializedName("good_arr")
    private List<com.bravavio.keepjung.trophy.Exchange.Wawa> list;

    public ShipmentsWawa(List<com.bravavio.keepjung.trophy.Exchange.Wawa> list) {
        this.list = list;
    }

    public List<com.bravavio.keepjung.trophy.Exchange.Wawa> getList() {
        return list;
    }
}
