/*
 * Stand-in for Braintree Drop-in's DropInResultCallback: gets a drop-in result or its error.
 */
package com.braintreepayments.api;

public interface DropInResultCallback {

    void onResult(DropInResult dropInResult, Exception error);
}
