/*
 * Stand-in for Braintree Drop-in's payment screen: it finishes at once, RESULT_OK with the payment
 * method a test set through DropInClient.setPickedNonce (plus fresh device data when the request
 * asked for it), else RESULT_CANCELED.
 */
package com.braintreepayments.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DropInActivity extends Activity {

    static final String EXTRA_COLLECT_DEVICE_DATA = "collectDeviceData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentMethodNonce nonce = DropInClient.pickedNonce;
        if (nonce == null) {
            setResult(RESULT_CANCELED);
        } else {
            String deviceData = getIntent().getBooleanExtra(EXTRA_COLLECT_DEVICE_DATA, false)
                    ? DataCollector.newDeviceData() : null;
            setResult(RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, new DropInResult(nonce, deviceData)));
        }
        finish();
    }
}
