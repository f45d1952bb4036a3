/*
 * One tracking entry parsed by Gson. The adapter splits time into its day and detail parts and
 * shows context as the row text. ftime is only stored and returned; the adapter does not read it.
 */
package com.bravavio.keepjung.user.Logistics.net_result;

import com.google.gson.annotations.SerializedName;

public class LogisticsData {

    @SerializedName("time")
    private String time;
    @SerializedName("ftime")
    private String fTime;
    @SerializedName("context")
    private String context;

    public LogisticsData(String time, String fTime, String context) {
        this.time = time;
        this.fTime = fTime;
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public String getfTime() {
        return fTime;
    }

    public String getContext() {
        return context;
    }
}
