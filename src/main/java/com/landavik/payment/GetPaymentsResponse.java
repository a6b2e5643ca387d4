/*
 * Gson fills these public fields directly; a missing key leaves payments null and defaultPaymentId
 * 0.
 */
package com.landavik.payment;

import com.landavik.api.entity.PaymentType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's payment methods and the id of the default one, as the server sends them.
 */
public class GetPaymentsResponse {
    @SerializedName("Payments")
    public List<PaymentType> payments;
    @SerializedName("DefaultPaymentId")
    public int defaultPaymentId;
}
