package com.bravavio.keepjung.user.myorder.net_result;

import java.util.List;

/**
 * One delivery order: where it goes and how it is sent (userInfoOrder), and the dolls in it.
 */
public class ItemData {

    private UserInfoOrder userInfoOrder;
    private List<WawaItem> wawaItem;

    public UserInfoOrder getUserInfoOrder() {
        return userInfoOrder;
    }

    public List<WawaItem> getWawaItem() {
        return wawaItem;
    }

    /**
     * state "0" is waiting to be sent; time is epoch ms; post_type and post_no (carrier and
     * tracking number) stay null until it is sent.
     */
    public static class UserInfoOrder {
        private String ord_id;
        private String addr;
        private String name;
        private String tel;
        private String state;
        private long time;
        private String post_type;
        private String post_no;

        public String getord_id() {
            return ord_id;
        }

        public String getaddr() {
            return addr;
        }

        public String getname() {
            return name;
        }

        public String gettel() {
            return tel;
        }

        public String getstate() {
            return state;
        }

        public long gettime() {
            return time;
        }

        public String getPost_type() {
            return post_type;
        }

        public String getPost_no() {
            return post_no;
        }
    }
}
