/*
 * Plain Gson holder with public mutable fields; an absent Amount leaves amount at 0.0.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A fee amount and its currency, mapped by Gson.
 */
public class Fee {
    @SerializedName("Amount")
    public double amount;
    @SerializedName("CurrencyCode")
    public String currencyCode;
}
