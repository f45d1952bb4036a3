package com.bravavio.keepjung.trophy.net_result;

public class PostageBean {

    /**
     * data of get_post_coins: the postage text to confirm (msg), and whether the shipment may go
     * ahead (state).
     */
    public static class DataBean {
        private String msg;
        private boolean state;

        public String getMsg() {
            return msg;
        }

        public boolean isState() {
            return state;
        }
    }
}
