/*
 * Contract for the credential kinds: a nullable getter for each stored value, matching has-checks,
 * and one shared EMPTY object that stands for having no credentials.
 */
package com.landavik.application;

import javax.annotation.Nullable;

public interface UserCredentials {

    /**
     * Returned wherever no credentials apply, such as a missing flag or no usable tokens. Every
     * getter gives null and every check gives false, so callers can rely on the has-methods
     * instead of null checks on the credentials object.
     */
    UserCredentials EMPTY = new UserCredentials() {

        @Nullable
        @Override
        public String getUsername() {
            return null;
        }

        @Override
        public boolean hasUsername() {
            return false;
        }

        @Override
        public boolean hasSocialLoginToken() {
            return false;
        }

        @Nullable
        @Override
        public String getLoginToken() {
            return null;
        }

        @Override
        public boolean hasAuthToken() {
            return false;
        }

        @Nullable
        @Override
        public String getAuthToken() {
            return null;
        }

        @Nullable
        @Override
        public String getRefreshToken() {
            return null;
        }

        @Nullable
        @Override
        public String getTokenExpiresAt() {
            return null;
        }

        @Override
        public boolean hasPassword() {
            return false;
        }

        @Nullable
        @Override
        public String getPassword() {
            return null;
        }

        @Override
        public boolean hasTokenExpired() {
            return false;
        }
    };

    @Nullable
    String getUsername();

    boolean hasUsername();

    boolean hasSocialLoginToken();

    @Nullable
    String getLoginToken();

    boolean hasAuthToken();

    @Nullable
    String getAuthToken();

    @Nullable
    String getRefreshToken();

    @Nullable
    String getTokenExpiresAt();

    boolean hasPassword();

    @Nullable
    String getPassword();

    /**
     * Whether the user's credentials are past their renewal date or not.
     * @return Whether the user's credentials have expired or not.
     */
    boolean hasTokenExpired();

}
