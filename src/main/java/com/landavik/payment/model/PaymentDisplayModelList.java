/*
 * A list built once from payments, with one display model per payment.
 */
package com.landavik.payment.model;

import com.landavik.payment.Payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Display models for a list of payments, in the same order.
 */
public class PaymentDisplayModelList extends ArrayList<PaymentDisplayModel> {

    public PaymentDisplayModelList(List<Payment> payments) {
        // Sized up front so the list never grows while filling; a null payments list throws
        // NullPointerException here.
        super(payments.size());
        for (Payment payment : payments) {
            add(new PaymentDisplayModel(payment));
        }
    }
}
