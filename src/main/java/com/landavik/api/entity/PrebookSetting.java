/*
 * Gson-mapped prebooking rule made of a Fee and a threshold in minutes.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

public class PrebookSetting {
    @SerializedName("Fee")
    public Fee fee;
    @SerializedName("ThresholdInMinutes")
    public int thresholdInMinutes;
}
