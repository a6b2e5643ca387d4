/*
 * Gson-mapped option with an id, an integer sort order and its Setting block.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

public class Option {
    @SerializedName("Id")
    public String id;
    @SerializedName("SortOrder")
    public int sortOrder;
    @SerializedName("Settings")
    public Setting setting;
}
