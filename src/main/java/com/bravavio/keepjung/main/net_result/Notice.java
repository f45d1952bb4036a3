package com.bravavio.keepjung.main.net_result;

/**
 * One banner of the home page: its image, and the page a tap opens (empty opens the invite
 * screen).
 */
public class Notice {

    private String img_url;
    private String targetUrl;
    private String title;

    public String getimg_url() {
        return img_url;
    }

    public String gettargetUrl() {
        return targetUrl;
    }

    public String gettitle() {
        return title;
    }
}
