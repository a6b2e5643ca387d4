/*
 * Stand-in for Braintree's ThreeDSecureClient. No card issuer is reached here: the lookup step
 * returns the request's card, and the challenge step ends cancelled (UserCanceledException) unless
 * a test has called setVerifiedNonce, in which case it returns that verified card nonce. Answers
 * come on the main looper's next turn. The stand-in opens no screen and no browser, so activity
 * and browser results are never its own.
 */
package com.braintreepayments.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

public class ThreeDSecureClient {

    private static volatile String verifiedNonce;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThreeDSecureClient(BraintreeClient braintreeClient) {
    }

    /** A test's own call: the nonce of the card once the challenge is passed, or null to cancel it. */
    public static void setVerifiedNonce(String nonce) {
        verifiedNonce = nonce;
    }

    public void performVerification(FragmentActivity activity, ThreeDSecureRequest request,
                                    ThreeDSecureResultCallback callback) {
        CardNonce card = request.nonce == null ? null : new CardNonce(request.nonce);
        mainHandler.post(() -> callback.onResult(new ThreeDSecureResult(card), null));
    }

    /**
     * The lookup result is ignored, so every verification goes on to the challenge. Braintree's
     * client returns the lookup's card without a challenge when none is required.
     */
    public void continuePerformVerification(FragmentActivity activity, ThreeDSecureRequest request,
                                            ThreeDSecureResult lookupResult, ThreeDSecureResultCallback callback) {
        String nonce = verifiedNonce;
        mainHandler.post(() -> {
            if (nonce == null) {
                callback.onResult(null, new UserCanceledException("User canceled 3DS."));
            } else {
                callback.onResult(new ThreeDSecureResult(new CardNonce(nonce)), null);
            }
        });
    }

    public void onActivityResult(int resultCode, Intent data, ThreeDSecureResultCallback callback) {
    }

    public void onBrowserSwitchResult(BrowserSwitchResult browserSwitchResult, ThreeDSecureResultCallback callback) {
    }
}
