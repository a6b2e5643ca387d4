/*
 * Stand-in for Google Sign-In's GoogleSignInClient: makes the intent of the stand-in sign-in
 * screen; signing out always succeeds, as no session is kept.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }
}
