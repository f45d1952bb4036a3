/*
 * Gson target for the login reply: the top level holds errcode and the profile, and DataBean takes
 * the profile's keys by field name. There are only getters, so instances are filled by
 * deserialization and then only read. errmsg has no field here and is not kept.
 */
package com.bravavio.keepjung.main.net_result;

/**
 * Reply of MainApi.login: {errcode, errmsg, data:{the profile}}. Callers store every data field
 * with UserSaveDate.setDate, so all are strings but invitor (0 while no inviter is set).
 */
public class UserResult {

    /**
     * Gson leaves fields without a matching key at their defaults, so data stays null when the
     * reply carries no data key.
     */
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * There are no SerializedName annotations, so each field name must equal its JSON key exactly.
     * Renaming a field means it is no longer filled.
     */
    public static class DataBean {
        private String account;
        private String userid;
        private String headimg;
        private String name;
        private String lv;
        private String first_login;
        private String score;
        private String coins;
        private String sex;
        private String newVersion;
        private String apkurl;
        private String live_url;
        private String invitor_msg;
        /**
         * The only int field, so the reply must carry a number or numeric text here. A missing key
         * leaves it at 0.
         */
        private int invitor;
        /**
         * Week card (wc) and month card (mc) values come as day and state pairs, kept as text.
         */
        private String wc_day;
        private String wc_state;
        private String mc_day;
        private String mc_state;
        /**
         * card_state, week_card_state and month_card_state are keys separate from wc_state and
         * mc_state. Each field is filled only from its own key.
         */
        private String card_state;
        private String week_card_state;
        private String month_card_state;
        private String monthcardCoins;
        private String weekcardCoins;

        public String getAccount() {
            return account;
        }

        public String getUserid() {
            return userid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getName() {
            return name;
        }

        public String getLv() {
            return lv;
        }

        public String getFirst_login() {
            return first_login;
        }

        public String getScore() {
            return score;
        }

        public String getCoins() {
            return coins;
        }

        public String getSex() {
            return sex;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public String getApkurl() {
            return apkurl;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getInvitor_msg() {
            return invitor_msg;
        }

        public int getInvitor() {
            return invitor;
        }

        public String getWc_day() {
            return wc_day;
        }

        public String getWc_state() {
            return wc_state;
        }

        public String getMc_day() {
            return mc_day;
        }

        public String getMc_state() {
            return mc_state;
        }

        public String getCard_state() {
            return card_state;
        }

        public String getWeek_card_state() {
            return week_card_state;
        }

        public String getMonth_card_state() {
            return month_card_state;
        }

        public String getMonthcardCoins() {
            return monthcardCoins;
        }

        public String getWeekcardCoins() {
            return weekcardCoins;
        }
    }
}
