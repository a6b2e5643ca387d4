/*
 * Gson response holding a list of fleets and the id string of the default product.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FleetResponse {
    @SerializedName("DefaultProduct")
    public String defaultProduct;
    @SerializedName("Fleets")
    public List<Fleet> fleets;
}
