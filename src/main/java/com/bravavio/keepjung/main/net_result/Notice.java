package com.bravavio.keepjung.main.net_result;

/**
 * One banner of the home page: its image, and the page a tap opens (empty opens the invite
 * screen).
 */
public class Notice {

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
