package com.bravavio.keepjung.user.myorder.net_result;

import java.util.List;

/**
 * Reply of get_my_order: {errcode, orderItems:[OrderItem]}, one page of my delivery orders.
 */
public class MyOrderResult {

    private List<OrderItem> orderItems;

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }
}
