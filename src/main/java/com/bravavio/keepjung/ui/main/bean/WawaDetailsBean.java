package com.bravavio.keepjung.ui.main.bean;

import java.util.List;

public class WawaDetailsBean {

    /**
     * data of get_good_data: the doll's name, its description and the detail images, each shown
     * at its own height in px.
     */
    public static class DataBean {
        private String name;
        private String msg;
        private List<DetailBean> detail;

        public String getName() {
            return name;
        }

        public String getMsg() {
            return msg;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String url;
            private int height;

            public String getUrl() {
                return url;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}
