/*
 * Stand-in for Braintree's PaymentMethodNonce: the one-time token of a payment method.
 */
package com.braintreepayments.api;

public abstract class PaymentMethodNonce {

    private final String nonce;

    PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getString() {
        return nonce;
    }
}
