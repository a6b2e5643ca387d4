/*
 * A credential that holds only a username and a social login token, built by
 * SharedPreferenceAppRepository when no auth token is stored. Every auth, refresh, password and
 * expiry getter returns null or false, so hasTokenExpired never reports expiry. The SerializedName
 * annotations set the field names Gson uses.
 */
package com.landavik.application;

import com.landavik.nullability.Nullability;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class TokenCredentials implements UserCredentials {

    @SerializedName("Username")
    private String username;

    @SerializedName("LoginToken")
    private String loginToken;

    private TokenCredentials(String username, String loginToken) {
        this.username = username;
        this.loginToken = loginToken;
    }

    /**
     * The first argument becomes the username, and nothing is checked, so null or empty values
     * pass through and show up as false from hasUsername and hasSocialLoginToken.
     */
    public static TokenCredentials create(String id, String loginToken) {
        return new TokenCredentials(id, loginToken);
    }

    @Nullable
    @Override
    public String getUsername() {
        return username;
    }

    @Nullable
    @Override
    public String getLoginToken() {
        return loginToken;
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
    public boolean hasUsername() {
        return !Nullability.isEmpty(getUsername());
    }

    @Override
    public boolean hasSocialLoginToken() {
        return !Nullability.isEmpty(getLoginToken());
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
}
