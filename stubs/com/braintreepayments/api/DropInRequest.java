/*
 * Stand-in for Braintree Drop-in's DropInRequest: the options of the drop-in payment screen.
 */
package com.braintreepayments.api;

/**
 * Keeps the drop-in screen options as package fields, with no checks on them.
 */
public class DropInRequest {

    boolean collectDeviceData;
    boolean googlePayDisabled;
    boolean payPalDisabled;
    boolean requestThreeDSecureVerification;
    ThreeDSecureRequest threeDSecureRequest;

    public void setCollectDeviceData(boolean collectDeviceData) {
        this.collectDeviceData = collectDeviceData;
    }

    public void setGooglePayDisabled(boolean disabled) {
        googlePayDisabled = disabled;
    }

    public void setPayPalDisabled(boolean disabled) {
        payPalDisabled = disabled;
    }

    public void setRequestThreeDSecureVerification(boolean requested) {
        requestThreeDSecureVerification = requested;
    }

    public void setThreeDSecureRequest(ThreeDSecureRequest request) {
        threeDSecureRequest = request;
    }
}
