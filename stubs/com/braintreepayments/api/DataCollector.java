/*
 * Stand-in for Braintree's DataCollector: device data for fraud checks is a JSON object with a
 * fresh random correlation id, handed over on the main looper's next turn.
 */
package com.braintreepayments.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class DataCollector {

    /**
     * The client is ignored, while Braintree's collector uses it to read the merchant's
     * configuration.
     */
    public DataCollector(BraintreeClient braintreeClient) {
    }

    public void collectDeviceData(Context context, DataCollectorCallback callback) {
        String deviceData = newDeviceData();
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(deviceData, null));
    }

    static String newDeviceData() {
        return "{\"correlation_id\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}";
    }
}
