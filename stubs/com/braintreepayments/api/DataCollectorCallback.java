/*
 * Stand-in for Braintree's DataCollectorCallback: gets device data or its error.
 */
package com.braintreepayments.api;

public interface DataCollectorCallback {

    void onResult(String deviceData, Exception error);
}
