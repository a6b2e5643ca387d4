/*
 * Gson-mapped settings block with a fixed-price flag, a boxed extra price factor that stays null
 * when absent, extra pickup minutes and a Fee.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

public class Setting {
    @SerializedName("FixedPriceEnabled")
    public boolean fixedPriceEnabled;
    @SerializedName("ExtraPriceFactor")
    public Double extraPriceFactor;
    @SerializedName("ExtraPickupTimeInMinutes")
    public int extraPickupTimeInMinutes;
    @SerializedName("Fee")
    public Fee fee;
}
