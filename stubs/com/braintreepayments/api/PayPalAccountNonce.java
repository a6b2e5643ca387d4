/*
 * Stand-in for Braintree's PayPalAccountNonce: the one-time token of a PayPal account.
 */
package com.braintreepayments.api;

public class PayPalAccountNonce extends PaymentMethodNonce {

    public PayPalAccountNonce(String nonce) {
        super(nonce);
    }
}
