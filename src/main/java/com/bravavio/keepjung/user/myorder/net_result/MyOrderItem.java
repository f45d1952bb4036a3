/*
 * Read-only pairing of get_order_info's error code with the order's address block and doll list in
 * itemData.
 */
package com.bravavio.keepjung.user.myorder.net_result;

/**
 * Reply of get_order_info: {errcode, itemData:{userInfoOrder, wawaItem}}.
 */
public class MyOrderItem {

    private int errcode;
    private ItemData itemData;

    public int geterrcode() {
        return errcode;
    }

    public ItemData getItemData() {
        return itemData;
    }
}
