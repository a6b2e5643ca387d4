/*
 * Stand-in for Google Sign-In's account-picker screen: it finishes at once, RESULT_OK with the
 * account a test set through GoogleSignIn.setAccount (its server auth code only when one was asked
 * for), else RESULT_CANCELED with the sign-in-cancelled status.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public class SignInActivity extends Activity {

    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = GoogleSignIn.account;
        if (account == null) {
            setResult(RESULT_CANCELED, new Intent()
                    .putExtra(GoogleSignIn.EXTRA_STATUS, new Status(GoogleSignIn.SIGN_IN_CANCELLED)));
        } else {
            boolean codeRequested = getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID) != null;
            setResult(RESULT_OK, new Intent()
                    .putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, account.getId())
                    .putExtra(GoogleSignIn.EXTRA_SERVER_AUTH_CODE, codeRequested ? account.getServerAuthCode() : null));
        }
        finish();
    }
}
