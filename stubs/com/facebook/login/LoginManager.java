/*
 * Stand-in for the Facebook SDK's LoginManager. No Facebook account exists here: a login ends
 * cancelled and an express-login lookup finds no account, unless a test has called
 * setAccountToken, in which case both answer with that token. Answers come on the main looper's
 * next turn, to the callback registered last.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.LoginStatusCallback;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;
    private static volatile String accountToken;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** A test's own call: the token of the Facebook account that logs in, or null for none. */
    public static void setAccountToken(String token) {
        accountToken = token;
    }

    public LoginBehavior getLoginBehavior() {
        return loginBehavior;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    /**
     * The callback manager is ignored, and a later registration replaces this callback. The
     * Facebook SDK routes login results through the manager's onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        // The stand-in keeps no session, so there is nothing to end.
    }

    /**
     * The activity and permissions are ignored. With no callback registered, nothing happens at
     * all.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target == null) {
            return;
        }
        String token = accountToken;
        mainHandler.post(() -> {
            if (token == null) {
                target.onCancel();
            } else {
                target.onSuccess(new LoginResult(new AccessToken(token)));
            }
        });
    }

    public void retrieveLoginStatus(Context context, LoginStatusCallback statusCallback) {
        String token = accountToken;
        mainHandler.post(() -> {
            if (token == null) {
                statusCallback.onFailure();
            } else {
                statusCallback.onCompleted(new AccessToken(token));
            }
        });
    }
}
