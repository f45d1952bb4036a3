/*
 * Holds one machine entry from the list that the free-list request returns. Getters and setters
 * read and write the fields directly, with no checks or conversion, so an unset int field reads as
 * 0 and an unset String field reads as null. FreeFragment uses state to decide whether a tap opens
 * the game. It also copies most identifying and display fields into the Intent that starts
 * WawaGameActivity.
 */
package com.bravavio.keepjung.ui.free.bean;

public class FreeBean {

    private String h5_url;
    private int game_type;
    private int mac_id;
    private int good_id;
    /**
     * Declared as Object, so any value is held as given and readers must check its type before
     * casting; agent is declared the same way.
     */
    private Object user_id;
    /**
     * FreeFragment treats a value below zero as maintenance and refuses to open the game; zero and
     * above open it.
     */
    private int state;
    /**
     * Sent to the game screen under the extra key pirce.
     */
    private int price;
    /**
     * Sent along with rd_url2 as the url1 and url2 extras when the game screen is opened.
     */
    private String rd_url1;
    private String rd_url2;
    /**
     * Sent to the game screen under the extra key mac_add.
     */
    private String mac_addr;
    /**
     * The only long field, so it can hold values beyond the int range.
     */
    private long create_time;
    /**
     * Along with mac_id and good_id, passed to the game screen with its own field name as the
     * extra key.
     */
    private String mac_no;
    private Object agent;
    private int grab;
    private int top;
    private int move;
    private int hight;
    private int downline;
    private int horizontalSpeed;
    private int verticalSpeed;
    private int downSpeed;
    private int profits;
    /**
     * Sent to the game screen as the classify extra, together with name and img under their own
     * names.
     */
    private int classify;
    private String name;
    private String img;
    /**
     * Passed on as the msg extra; the maintenance toast in FreeFragment uses its own fixed text
     * instead.
     */
    private String msg;
    private int userCnt;
    private String classtitle;

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getMac_id() {
        return mac_id;
    }

    public void setMac_id(int mac_id) {
        this.mac_id = mac_id;
    }

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public Object getUser_id() {
        return user_id;
    }

    public void setUser_id(Object user_id) {
        this.user_id = user_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRd_url1() {
        return rd_url1;
    }

    public void setRd_url1(String rd_url1) {
        this.rd_url1 = rd_url1;
    }

    public String getRd_url2() {
        return rd_url2;
    }

    public void setRd_url2(String rd_url2) {
        this.rd_url2 = rd_url2;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getMac_no() {
        return mac_no;
    }

    public void setMac_no(String mac_no) {
        this.mac_no = mac_no;
    }

    public Object getAgent() {
        return agent;
    }

    public void setAgent(Object agent) {
        this.agent = agent;
    }

    public int getGrab() {
        return grab;
    }

    public void setGrab(int grab) {
        this.grab = grab;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }

    public int getHight() {
        return hight;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    public int getDownline() {
        return downline;
    }

    public void setDownline(int downline) {
        this.downline = downline;
    }

    public int getHorizontalSpeed() {
        return horizontalSpeed;
    }

    public void setHorizontalSpeed(int horizontalSpeed) {
        this.horizontalSpeed = horizontalSpeed;
    }

    public int getVerticalSpeed() {
        return verticalSpeed;
    }

    public void setVerticalSpeed(int verticalSpeed) {
        this.verticalSpeed = verticalSpeed;
    }

    public int getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(int downSpeed) {
        this.downSpeed = downSpeed;
    }

    public int getProfits() {
        return profits;
    }

    public void setProfits(int profits) {
        this.profits = profits;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public String getClasstitle() {
        return classtitle;
    }

    public void setClasstitle(String classtitle) {
        this.classtitle = classtitle;
    }
}
