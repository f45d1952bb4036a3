/*
 * Gson model of the WeChat pay order reply; only the nested DataBean carries fields, all read
 * through getters.
 */
package com.bravavio.keepjung.pay.net_result;

import com.google.gson.annotations.SerializedName;

public class WechatBean {

    /**
     * data of get_wechatPay and get_wechatPay_once: the order a WeChat pay request is made of.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the JSON key "package" is mapped onto packageValue through
         * SerializedName.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * Kept as a string, exactly as the reply sends it.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
