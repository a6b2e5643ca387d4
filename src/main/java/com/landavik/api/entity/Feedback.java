/*
 * Holds one feedback entry for an order, with a rating, a free-text comment, a client string and
 * category strings, mapped to capitalised JSON keys through Gson's SerializedName. All fields are
 * set once in the constructor, and only the order id and rating can be read back.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Feedback implements Serializable, Cloneable {

    private static final long serialVersionUID = 7633964678401138797L;

    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("Rating")
    private int rating;

    @SerializedName("Comment")
    private String comment;

    @SerializedName("Client")
    private String client;

    /**
     * Package-private, unlike the other fields; the constructor stores the caller's list reference
     * as given.
     */
    @SerializedName("Categories")
    List<String> categories;

    public Feedback(String orderId, int rating, String comment, String client, List<String> categories) {
        this.orderId    = orderId;
        this.rating     = rating;
        this.comment    = comment;
        this.client     = client;
        this.categories = categories;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRating() {
        return rating;
    }
}
