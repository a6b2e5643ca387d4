/*
 * Stand-in for Braintree's BraintreeClient: the gateway client, which reaches no gateway here.
 * No flow of the stand-in switches to a browser,
 * so there is never a browser-switch result to deliver.
 */
package com.braintreepayments.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class BraintreeClient {

    public BraintreeClient(Context context, String authorization) {
    }

    /**
     * Always null, unlike Braintree, which returns a pending switch result.
     */
    public BrowserSwitchResult deliverBrowserSwitchResult(FragmentActivity activity) {
        return null;
    }
}
