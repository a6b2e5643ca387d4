/*
 * Gson-mapped fleet entry that groups products, selectable options and rule-based options under
 * one id; FleetResponse carries a list of these.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fleet {
    @SerializedName("Id")
    public String id;
    @SerializedName("Products")
    public List<Product> products;
    @SerializedName("Options")
    public List<Option> options;
    @SerializedName("RuleBasedOptions")
    public RuleBasedOptions ruleBasedOptions;
}
