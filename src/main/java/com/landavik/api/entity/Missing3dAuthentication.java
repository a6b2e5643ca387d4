/*
 * Gson-mapped pair of strings: a nonce and a payment client token.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

public class Missing3dAuthentication {
    @SerializedName("Nonce")
    public String nonce;
    @SerializedName("PaymentClientToken")
    public String paymentClientToken;
}
