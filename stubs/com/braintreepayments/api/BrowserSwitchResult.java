/*
 * Stand-in for Braintree's BrowserSwitchResult: the return from a browser step of a payment flow.
 */
package com.braintreepayments.api;

public final class BrowserSwitchResult {

    private BrowserSwitchResult() {
    }
}
