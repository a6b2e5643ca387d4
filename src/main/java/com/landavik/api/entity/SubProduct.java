/*
 * Gson-mapped sub-product with an id, a sort order, booking channel strings, a list of option id
 * strings and its own Setting block.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubProduct {
    @SerializedName("Id")
    public String id;
    @SerializedName("SortOrder")
    public int sortOrder;
    @SerializedName("BookingChannels")
    public List<String> bookingChannels;
    @SerializedName("OptionIds")
    public List<String> optionIds;
    @SerializedName("Settings")
    public Setting setting;
}
