/*
 * Stand-in for Braintree's ThreeDSecureRequest: the card nonce and customer details of a 3-D Secure
 * verification.
 */
package com.braintreepayments.api;

public class ThreeDSecureRequest {

    String nonce;
    String email;
    String versionRequested;
    String amount;
    String mobilePhoneNumber;

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVersionRequested(String versionRequested) {
        this.versionRequested = versionRequested;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }
}
