/*
 * Wraps the Wawa list so Gson writes it under good_arr, the array the presenter sends.
 */
package com.bravavio.keepjung.trophy.Exchange;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeWawa {
    @SerializedName(value = "good_arr")
    private List<Wawa> list;
    public ExchangeWawa(List<Wawa> list){
        this.list=list;

    }

}
