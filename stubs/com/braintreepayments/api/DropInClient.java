/*
 * Stand-in for Braintree Drop-in's DropInClient: opens the stand-in drop-in screen (DropInActivity)
 * for a result. No payment method exists here, so the screen ends cancelled unless a test has
 * called setPickedNonce. The stand-in never switches to a browser, so no browser result is
 * delivered.
 */
package com.braintreepayments.api;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class DropInClient {

    static volatile PaymentMethodNonce pickedNonce;

    private final DropInRequest request;

    /**
     * The activity and authorization are ignored, while Braintree's Drop-in uses the authorization
     * to reach its gateway.
     */
    public DropInClient(FragmentActivity activity, String authorization, DropInRequest request) {
        this.request = request;
    }

    /** A test's own call: the payment method the user picks on the drop-in screen, or null for none. */
    public static void setPickedNonce(PaymentMethodNonce nonce) {
        pickedNonce = nonce;
    }

    public void launchDropInForResult(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(activity, DropInActivity.class)
                .putExtra(DropInActivity.EXTRA_COLLECT_DEVICE_DATA, request.collectDeviceData);
        activity.startActivityForResult(intent, requestCode);
    }

    public void deliverBrowserSwitchResult(FragmentActivity activity, DropInResultCallback callback) {
    }
}
