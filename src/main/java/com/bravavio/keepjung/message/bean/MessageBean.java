package com.bravavio.keepjung.message.bean;

/**
 * One message of get_message_list/. msg_id is what delete_message/ and update_message_state/
 * take; state 0 is unread; time is epoch ms as text (Common.dateFormat).
 */
public class MessageBean {

    private String msg_id;
    private String title;
    private String content;
    private String team;
    private String time;
    private int state;

    public String getMsg_id() {
        return msg_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTeam() {
        return team;
    }

    public String getTime() {
        return time;
    }

    public int getState() {
        return state;
    }
}
