/*
 * Declares access to stored device and client ids and to registered and anonymous user state. It
 * also covers user credentials, the default payment method and campaign dates. The rest are
 * one-time flags such as onboarding pages, location-permission prompts and prior login.
 */
package com.landavik.application;

import com.landavik.network.models.CredentialModel;

import javax.annotation.Nonnegative;

import org.joda.time.DateTime;

public interface AppRepository {
  String getUniqueClientId();

  String getUniqueDeviceId();

  UserCredentials getUserCredentials();

  UserCredentials getAnonymousUserCredentials();

  int getRegisteredUserId();

  void setRegisteredUserId(@Nonnegative int id);

  boolean hasRegisteredUser();

  void removeRegisteredUserId();

  boolean hasAnonymousUser();

  @Deprecated
  void setLegacyAnonymousUserId(@Nonnegative int id);

  int getLegacyAnonymousUserId();

  void removeLegacyAnonymousUserId();

  /**
   * Both rating methods take a version code, so the rating answer can be recorded for each app
   * version.
   */
  void setUserRatedAppOnPlaystore(Integer versionCode);

  boolean hasUserRatedAppOnPlaystore(Integer versionCode);

  void resetAnonymousUser();

  boolean hasDefaultPaymentId();

  int getDefaultPaymentId();

  void setDefaultPaymentId(int paymentId);

  void clearDefaultPayment();

  boolean isProductionApiForced();

  void setUseProductionApi(boolean useProductionApi);

  String getLastShownCampaignId();

  DateTime getLastShownCampaignDate();

  void setLastShownCampaignId(String lastShownCampaignId);

  void setLastShownCampaignDate(DateTime lastShownCampaignDate);

  DateTime getLastAddEmailCampaignShown();

  void setLastAddEmailCampaignShown(DateTime lastShownCampaignDate);

  void updateBookingFlowEnteredBackgroundTimestamp();

  long getBookingFlowEnteredBackgroundTimestamp();

  void setFirstLocationPermissionRequested();

  boolean isFirstLocationPermissionRequested();

  void setShownLocationsSettingsResolution(boolean hasShownLocationSettingsResolution);

  boolean hasShownLocationsSettingsResolution();

  boolean hasSeenOnBoardingPage(String fragmentName);

  void setHasSeenOnboardingPage(String fragmentClassSimpleName);

  void setHasBeenLoggedIn();

  boolean hasBeenLoggedIn();

  void updateUserCredentials(UserCredentials credentials);

  void removeUserCredentials();

  /**
   * Refreshing works from a network CredentialModel, while updateUserCredentials takes an already
   * built UserCredentials.
   */
  void refreshUserAuthTokens(CredentialModel loginCredential);
}
