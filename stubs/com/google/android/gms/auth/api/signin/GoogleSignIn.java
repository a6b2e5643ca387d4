/*
 * Stand-in for Google Sign-In's GoogleSignIn. No Google account exists here: the sign-in screen
 * (SignInActivity) ends cancelled, unless a test has called setAccount, in which case it returns
 * that account. getSignedInAccountFromIntent reads the screen's result.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String EXTRA_STATUS = "googleSignInStatus";
    static final String EXTRA_ACCOUNT_ID = "googleSignInAccountId";
    static final String EXTRA_SERVER_AUTH_CODE = "googleSignInServerAuthCode";
    /** Google Sign-In's status code for a sign-in the user cancelled. */
    static final int SIGN_IN_CANCELLED = 12501;

    static volatile GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    /** A test's own call: the account the user picks on the sign-in screen, or null for none. */
    public static void setAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.hasExtra(EXTRA_ACCOUNT_ID)) {
            return Tasks.forResult(new GoogleSignInAccount(
                    data.getStringExtra(EXTRA_ACCOUNT_ID), data.getStringExtra(EXTRA_SERVER_AUTH_CODE)));
        }
        Status status = data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
        return Tasks.forException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
    }
}
