/*
 * Holds token-only credentials: an auth token, a refresh token and an expiry string, with no
 * username, login token or social login.
 */
package com.landavik.application;

import com.landavik.nullability.Nullability;
import com.landavik.util.DateUtil;

import javax.annotation.Nullable;

public class BasicCredentials implements UserCredentials {

  private String authToken;
  private String refreshToken;
  private String expiresAt;

  /**
   * Instances come only from create, which passes its three values through unchanged, and any of
   * them may be null.
   */
  private BasicCredentials(String authToken, String refreshToken, String expiresAt) {
    this.authToken = authToken;
    this.refreshToken = refreshToken;
    this.expiresAt = expiresAt;
  }

  public static BasicCredentials create(String authToken, String refreshToken, String expiresAt) {
    return new BasicCredentials(authToken, refreshToken, expiresAt);
  }

  @Override public boolean hasPassword() {
    return !Nullability.isEmpty(getPassword());
  }

  @Override public boolean hasSocialLoginToken() {
    return false;
  }

  @Override public boolean hasTokenExpired() {
    final String tokenExpiresAt = getTokenExpiresAt();
    // A missing expiry counts as never expiring, so such a token is never reported as expired.
    if (tokenExpiresAt == null) {
      return false;
    }
    // DateUtil.createFromCoreApi parses the string, and the token counts as expired once that time
    // is before now; for example, an expiry one minute ago returns true.
    return DateUtil.createFromCoreApi(tokenExpiresAt).isBeforeNow();
  }

  @Override @Nullable public String getUsername() {
    return null;
  }

  @Override @Nullable public String getPassword() {
    return "";
  }

  @Override @Nullable public String getAuthToken() {
    return authToken;
  }

  @Override @Nullable public String getRefreshToken() {
    return refreshToken;
  }

  @Override @Nullable public String getLoginToken() {
    return null;
  }

  @Override @Nullable public String getTokenExpiresAt() {
    return expiresAt;
  }

  @Override public boolean hasAuthToken() {
    return !Nullability.isEmpty(getAuthToken());
  }

  @Override public boolean hasUsername() {
    return false;
  }
}
