package com.bravavio.keepjung.games.net_result;

/**
 * One machine as SamekindHolder passes it to the game screen; the types match the extras the
 * other routes put (FreeBean). empty is the doll's name.
 */
public class MacBymacid {

    private int mac_id;
    private String mac_addr;
    private int good_id;
    private String mac_no;
    private String empty;
    private String img;
    private String rd_url1;
    private String rd_url2;
    private int state;
    private int price;
    private int classify;

    public int getMac_id() {
        return mac_id;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public int getGood_id() {
        return good_id;
    }

    public String getMac_no() {
        return mac_no;
    }

    public String getEmpty() {
        return empty;
    }

    public String getImg() {
        return img;
    }

    public String getRd_url1() {
        return rd_url1;
    }

    public String getRd_url2() {
        return rd_url2;
    }

    public int getState() {
        return state;
    }

    public int getPrice() {
        return price;
    }

    public int getClassify() {
        return classify;
    }
}
