/*
 * Stand-in for Google Sign-In's GoogleSignInAccount: the signed-in account's id and the one-time
 * server auth code.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String id;
    private final String serverAuthCode;

    public GoogleSignInAccount(String id, String serverAuthCode) {
        this.id = id;
        this.serverAuthCode = serverAuthCode;
    }

    public String getId() {
        return id;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
