package com.bravavio.keepjung.user.myorder.net_result;

/**
 * One delivery order in the list: its id, when it was asked for (epoch ms as text) and its state
 * ("0" waiting, else sent).
 */
public class OrderItem {

    private String ord_id;
    private String time;
    private String state;

    public String getord_id() {
        return ord_id;
    }

    public String gettime() {
        return time;
    }

    public String getstate() {
        return state;
    }
}
