/*
 * Gson-mapped product with an id, its sub-products and an integer sort order.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product {
    @SerializedName("Id")
    public String id;
    @SerializedName("SubProducts")
    public List<SubProduct> subProducts;
    @SerializedName("SortOrder")
    public int sortOrder;
}
