/*
 * Stand-in for Braintree's CardNonce: the one-time token of a card.
 */
package com.braintreepayments.api;

public class CardNonce extends PaymentMethodNonce {

    public CardNonce(String nonce) {
        super(nonce);
    }
}
