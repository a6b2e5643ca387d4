/*
 * Stand-in for Google Sign-In's GoogleSignInOptions: what a sign-in asks for. Of these only the
 * server client id matters here: a server auth code is returned only when one was asked for.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);

    final String serverClientId;

    private GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
        }

        /** The stand-in account has no e-mail address, so this changes nothing. */
        public Builder requestEmail() {
            return this;
        }

        /** The stand-in account has no profile, so this changes nothing. */
        public Builder requestProfile() {
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
