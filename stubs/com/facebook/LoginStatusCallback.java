/*
 * Stand-in for the Facebook SDK's LoginStatusCallback: the outcome of an express-login lookup.
 */
package com.facebook;

public interface LoginStatusCallback {

    void onCompleted(AccessToken accessToken);

    void onFailure();

    void onError(Exception exception);
}
