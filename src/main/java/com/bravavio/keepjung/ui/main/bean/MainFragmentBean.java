package com.bravavio.keepjung.ui.main.bean;

import java.util.List;

/**
 * data of index/: the banner (notice), the machines (mac_list) and the category row (navArr).
 */
public class MainFragmentBean {

    private List<NoticeBean> notice;
    private List<MacListBean> mac_list;
    private List<NavArrBean> navArr;

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public List<MacListBean> getMac_list() {
        return mac_list;
    }

    public List<NavArrBean> getNavArr() {
        return navArr;
    }

    public static class NoticeBean {
        private String img_url;
        private String targetUrl;
        private String title;

        public String getImg_url() {
            return img_url;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Nothing reads a machine of this list; the grid comes from get_room_list/.
     */
    public static class MacListBean {
    }

    public static class NavArrBean {
        private String name;
        private int class_id;
        private String class_img;

        public String getName() {
            return name;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getClass_img() {
            return class_img;
        }
    }
}
