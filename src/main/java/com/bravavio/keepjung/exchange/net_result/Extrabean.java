package com.bravavio.keepjung.exchange.net_result;

import java.io.Serializable;
import java.util.List;

/**
 * A card plan of get_shop_data's "extra" (0 the week card, 1 the month card): what it costs, the
 * coins it gives and the gift, and its description lines with the words to highlight.
 */
public class Extrabean implements Serializable {

    private int item_id;
    private String price;
    private String gain;
    private String gift;
    private List<String> desc;
    private List<String> changeWord;

    public int getItem_id() {
        return item_id;
    }

    public String getPrice() {
        return price;
    }

    public String getGain() {
        return gain;
    }

    public String getGift() {
        return gift;
    }

    public List<String> getDesc() {
        return desc;
    }

    public List<String> getChangeWord() {
        return changeWord;
    }
}
