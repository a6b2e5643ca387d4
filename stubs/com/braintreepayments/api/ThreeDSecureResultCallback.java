/*
 * Stand-in for Braintree's ThreeDSecureResultCallback: gets a 3-D Secure result or its error.
 */
package com.braintreepayments.api;

public interface ThreeDSecureResultCallback {

    void onResult(ThreeDSecureResult result, Exception error);
}
