/*
 * Persists the app's account and settings state in one private Android SharedPreferences file,
 * implementing AppRepository. Registered-user credentials are stored as a flag plus five strings.
 * Each read rebuilds them through from(), which returns BasicCredentials when an auth token exists
 * and TokenCredentials when only a username and login token do. Anonymous credentials take the
 * same path, but with no flag and no login token. Device and client ids are generated once,
 * stored, and then cached in fields. Every write ends in apply(), so memory updates at once while
 * the disk write runs in the background.
 */
package com.landavik.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.landavik.network.models.CredentialModel;
import com.landavik.nullability.Nullability;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;

import org.joda.time.DateTime;

public class SharedPreferenceAppRepository implements AppRepository {

    /**
     * These strings are the names on disk, so renaming any of them orphans values saved by earlier
     * runs, even where a constant's name and its string differ, as with the expiry keys ending in
     * FETCHED_TIME.
     */
    private static final String PREFERENCE_FILENAME = "ApplicationPreferences";
    private static final String VERSION_NUMBER = "com.landavik.application.APP_REPOSITORY_VERSION_NUMBER";

    /**
     * Boolean flag set by updateUserCredentials; without it, getUserCredentials and
     * hasRegisteredUser report no registered user whatever the five strings below hold.
     */
    private static final String USER_CREDENTIALS = "com.landavik.application.USER_CREDENTIALS";
    private static final String USERNAME = "com.landavik.application.USERNAME";
    private static final String LOGIN_TOKEN = "com.landavik.application.LOGIN_TOKEN";
    private static final String AUTH_TOKEN = "com.landavik.application.AUTH_TOKEN";
    private static final String REFRESH_TOKEN = "com.landavik.application.REFRESH_TOKEN";
    private static final String TOKEN_EXPIRY_TIME = "com.landavik.application.TOKEN_FETCHED_TIME";

    /**
     * Read by hasAnonymousUser and removed by resetAnonymousUser; getAnonymousUserCredentials
     * rebuilds its result from the strings below without checking it.
     */
    private static final String ANONYMOUS_USER_CREDENTIALS = "com.landavik.application.ANONYMOUS_USER_CREDENTIALS";
    private static final String ANONYMOUS_USERNAME = "com.landavik.application.ANONYMOUS_USERNAME";
    private static final String ANONYMOUS_AUTH_TOKEN = "com.landavik.application.ANONYMOUS_AUTH_TOKEN";
    private static final String ANONYMOUS_REFRESH_TOKEN = "com.landavik.application.ANONYMOUS_REFRESH_TOKEN";
    private static final String ANONYMOUS_TOKEN_EXPIRY_TIME = "com.landavik.application.ANONYMOUS_TOKEN_FETCHED_TIME";

    private static final String UNIQUE_DEVICE_ID = "com.landavik.application.UNIQUE_DEVICE_ID";
    private static final String UNIQUE_CLIENT_ID = "com.landavik.application.UNIQUE_CLIENT_ID";

    private static final String LOGGED_IN_USER_ID = "com.landavik.application.LOGGED_IN_USER_ID";
    private static final String ANONYMOUS_USER_ID = "com.landavik.application.ANONYMOUS_USER_ID";

    private static final String DEFAULT_PAYMENT_ID = "com.landavik.application.DEFAULT_PAYMENT_ID";

    private static final String FORCED_PRODUCTION_API = "com.landavik.application.FORCE_PRODUCTION_API";

    private static final String ONBOARDING_SHOWED_FOR_VERSION = "com.landavik.application.ONBOARDING_SHOWED_FOR_VERSION";

    private static final String BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP = "com.landavik.application.BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP";

    /**
     * Holds a string set of ids, each written with String.valueOf, rather than a single boolean.
     */
    private static final String HAS_RATED_APP_ON_PLAYSTORE = "com.landavik.application.HAS_RATED_APP_ON_PLAYSTORE_USERS";

    private static final String HAS_BEEN_LOGGED_IN = "com.landavik.application.HAS_BEEN_LOGGED_IN";

    private static final String LOCATIONS_SETTINGS_RESOLUTION_SHOWN = "com.landavik.application.LOCATIONS_SETTINGS_RESOLUTION_SHOWN";

    private static final String FIRST_LOCATION_ALLOWED = "com.landavik.application.FIRST_LOCATION_ALLOWED";

    /**
     * Starts as EMPTY and is replaced by updateUserCredentials and the removal paths;
     * getUserCredentials rebuilds from storage instead of returning it.
     */
    @Nonnull
    private UserCredentials userCredentials = UserCredentials.EMPTY;

    @Nonnull
    private UserCredentials anonymousUserCredentials = UserCredentials.EMPTY;

    private final Context context;
    private final SharedPreferences sharedPreferences;
    /**
     * In-memory caches, null until the first getUniqueDeviceId or getUniqueClientId call fills
     * them.
     */
    private String uniqueDeviceId;
    private String clientId;

    private static final String LAST_SHOWN_CAMPAIGN_ID = "com.landavik.application.LAST_SHOWN_CAMPAIGN_ID";
    private static final String LAST_SHOWN_CAMPAIGN_DATE = "com.landavik.application.LAST_SHOWN_CAMPAIGN_DATE";
    private static final String ADD_EMAIL_CAMPAIGN_INTERVAL_WEEKS = "com.landavik.application.ADD_EMAIL_CAMPAIGN_INTERVAL_WEEKS";

    /**
     * Opens the preferences in MODE_PRIVATE, so only this app can read them, then runs the version
     * migration before any getter can touch stored data.
     */
    public SharedPreferenceAppRepository(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(PREFERENCE_FILENAME, Context.MODE_PRIVATE);
        migrateIfNecessary();
    }

    @Override
    public String getUniqueDeviceId() {
        // The first call goes through generateUniqueDeviceId, which fills uniqueDeviceId; later
        // calls return the cached value without reading preferences.
        return uniqueDeviceId != null ? uniqueDeviceId : generateUniqueDeviceId();
    }

    @Nonnull
    @Override
    public UserCredentials getUserCredentials() {
        // The flag is checked first, so leftover token strings without the flag still yield EMPTY.
        if (!sharedPreferences.getBoolean(USER_CREDENTIALS, false)) {
            return UserCredentials.EMPTY;
        }

        return from(sharedPreferences.getString(USERNAME, null),
                sharedPreferences.getString(LOGIN_TOKEN, null),
                sharedPreferences.getString(AUTH_TOKEN, null),
                sharedPreferences.getString(REFRESH_TOKEN, null),
                sharedPreferences.getString(TOKEN_EXPIRY_TIME, null));
    }

    @Override
    public boolean hasRegisteredUser() {
        return sharedPreferences.getBoolean(USER_CREDENTIALS, false);
    }

    @Override
    public boolean hasAnonymousUser() {
        return sharedPreferences.getBoolean(ANONYMOUS_USER_CREDENTIALS, false);
    }

    @Override
    public void updateUserCredentials(UserCredentials userCredentials) {
        this.userCredentials = userCredentials;

        // Each string is written even when null, and an Editor treats putString with null as a
        // removal. So a TokenCredentials argument, whose auth, refresh and expiry getters return
        // null, clears those keys, and later reads come back as TokenCredentials.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(USER_CREDENTIALS, true);
        editor.putString(USERNAME, this.userCredentials.getUsername());
        editor.putString(LOGIN_TOKEN, this.userCredentials.getLoginToken());
        editor.putString(AUTH_TOKEN, this.userCredentials.getAuthToken());
        editor.putString(REFRESH_TOKEN, this.userCredentials.getRefreshToken());
        editor.putString(TOKEN_EXPIRY_TIME, this.userCredentials.getTokenExpiresAt());
        editor.apply();
    }

    @Override
    public void removeUserCredentials() {
        resetUserCredentials();
        userCredentials = UserCredentials.EMPTY;
    }

    /**
     * One Editor removes the flag and all five strings so a single apply() clears them together;
     * the registered user id, payment id and other settings stay in place.
     */
    private void resetUserCredentials() {
        userCredentials = UserCredentials.EMPTY;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(USER_CREDENTIALS);
        editor.remove(USERNAME);
        editor.remove(LOGIN_TOKEN);
        editor.remove(AUTH_TOKEN);
        editor.remove(REFRESH_TOKEN);
        editor.remove(TOKEN_EXPIRY_TIME);
        editor.apply();
    }

    @Override
    public void resetAnonymousUser() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(ANONYMOUS_USER_CREDENTIALS);
        editor.remove(ANONYMOUS_USERNAME);
        editor.remove(ANONYMOUS_AUTH_TOKEN);
        editor.remove(ANONYMOUS_REFRESH_TOKEN);
        editor.remove(ANONYMOUS_TOKEN_EXPIRY_TIME);
        editor.apply();
    }

    @Override
    public void refreshUserAuthTokens(CredentialModel model) {
        // Only the token, refresh and expiry strings are overwritten; the flag, username and login
        // token stay as they were. The new tokens surface through getUserCredentials only if the
        // flag is already set, and then as BasicCredentials whenever the access token is
        // non-empty.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AUTH_TOKEN, model.getAccessToken());
        editor.putString(REFRESH_TOKEN, model.getRefreshToken());
        editor.putString(TOKEN_EXPIRY_TIME, model.getExpiresAt());
        editor.apply();
    }

    @Override
    public UserCredentials getAnonymousUserCredentials() {
        // Passing null as the login token means from() can only return BasicCredentials, when an
        // anonymous auth token is stored, or EMPTY.
        return from(
                sharedPreferences.getString(ANONYMOUS_USERNAME, null),
                null,
                sharedPreferences.getString(ANONYMOUS_AUTH_TOKEN, null),
                sharedPreferences.getString(ANONYMOUS_REFRESH_TOKEN, null),
                sharedPreferences.getString(ANONYMOUS_TOKEN_EXPIRY_TIME, null));
    }

    @Override
    public int getRegisteredUserId() {
        // -1 stands for no stored id, so callers must check for it before use.
        return sharedPreferences.getInt(LOGGED_IN_USER_ID, -1);
    }

    @Override
    public int getDefaultPaymentId() {
        return sharedPreferences.getInt(DEFAULT_PAYMENT_ID, -1);
    }

    @Override
    public String getUniqueClientId() {
        // A value is written back only when it is freshly generated, since an id read from storage
        // is already persisted.
        if (clientId != null) {
            return clientId;
        }

        String id = sharedPreferences.getString(UNIQUE_CLIENT_ID, null);
        if (id == null) {
            id = DeviceIdGenerator.getUniqueClientId(context);
            updateClientDeviceId(id);
        }

        clientId = id;
        return clientId;
    }

    /**
     * Prefers the stored id and generates one only when none exists; either way
     * updateUniqueDeviceId caches it and writes it back, so a stored id is kept across calls.
     */
    private String generateUniqueDeviceId() {
        String id = sharedPreferences.getString(UNIQUE_DEVICE_ID, null);
        if (id == null) {
            id = DeviceIdGenerator.getDeviceUniqueId(context);
        }

        updateUniqueDeviceId(id);
        return id;
    }

    private void updateUniqueDeviceId(String id) {
        uniqueDeviceId = id;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(UNIQUE_DEVICE_ID, uniqueDeviceId);
        editor.apply();
    }

    private void updateClientDeviceId(String id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(UNIQUE_CLIENT_ID, id);
        editor.apply();
    }

    private UserCredentials from(String username, String loginToken, String userToken,
                                 String refreshToken, String expiryTime) {
        // The auth token wins, and when one is present the username and login token are ignored.
        // Example: username "a" with login token "t" and no auth token gives TokenCredentials,
        // adding any non-empty auth token gives BasicCredentials, and with neither EMPTY is
        // returned.
        if (!Nullability.isEmpty(userToken)) {
            return BasicCredentials.create(userToken, refreshToken, expiryTime);
        } else {
            if (!Nullability.isEmpty(loginToken) && !Nullability.isEmpty(username)) {
                return TokenCredentials.create(username, loginToken);
            }
        }
        return UserCredentials.EMPTY;
    }

    @Override
    public void setHasSeenOnboardingPage(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, true);
        editor.apply();
    }

    @Override
    public boolean hasSeenOnBoardingPage(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    private void setOnboardingVersionShown() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ONBOARDING_SHOWED_FOR_VERSION, "3.15.1");
        editor.apply();
    }

    /**
     * Compares against the same literal that setOnboardingVersionShown writes, so the two must
     * change together.
     */
    private boolean hasSeenOnboardingForVersion() {
        String lastVersionShowed = sharedPreferences.getString(ONBOARDING_SHOWED_FOR_VERSION, "");
        return lastVersionShowed.equals("3.15.1");
    }

    @Override
    public boolean isProductionApiForced() {
        return sharedPreferences.getBoolean(FORCED_PRODUCTION_API, false);
    }

    @Override
    public boolean hasDefaultPaymentId() {
        // Uses the same -1 sentinel as getDefaultPaymentId, so storing -1 through
        // setDefaultPaymentId reads back as having no default.
        return sharedPreferences.getInt(DEFAULT_PAYMENT_ID, -1) != -1;
    }

    @Override
    public void setUseProductionApi(boolean useProductionApi) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FORCED_PRODUCTION_API, useProductionApi);
        editor.apply();
    }

    @Override
    public int getLegacyAnonymousUserId() {
        return sharedPreferences.getInt(ANONYMOUS_USER_ID, -1);
    }

    @Override
    @Deprecated
    public void setLegacyAnonymousUserId(@Nonnegative int userId) {
        sharedPreferences.edit().putInt(ANONYMOUS_USER_ID, userId).apply();
    }

    @Override
    public void removeLegacyAnonymousUserId() {
        sharedPreferences.edit().remove(ANONYMOUS_USER_ID).apply();
    }

    @Override
    public void setRegisteredUserId(@Nonnegative int userId) {
        sharedPreferences.edit().putInt(LOGGED_IN_USER_ID, userId).apply();
    }

    @Override
    public void removeRegisteredUserId() {
        sharedPreferences.edit().remove(LOGGED_IN_USER_ID).apply();
    }

    @Override
    public void setDefaultPaymentId(int paymentId) {
        sharedPreferences.edit().putInt(DEFAULT_PAYMENT_ID, paymentId).apply();
    }

    @Override
    public void clearDefaultPayment() {
        sharedPreferences.edit().remove(DEFAULT_PAYMENT_ID).apply();
    }

    @Override
    public void updateBookingFlowEnteredBackgroundTimestamp() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so the value only
        // compares with another elapsedRealtime reading from the same boot.
        long backgroundTime = SystemClock.elapsedRealtime();
        sharedPreferences.edit().putLong(BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP, backgroundTime).apply();
    }

    @Override
    public long getBookingFlowEnteredBackgroundTimestamp() {
        // This is a read-and-clear: the value is removed after reading, so a second call without a
        // new update returns -1.
        long backgroundTime = sharedPreferences.getLong(
                BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP, -1);
        sharedPreferences.edit().remove(BOOKING_FLOW_ENTERED_BACKGROUND_TIMESTAMP).apply();
        return backgroundTime;
    }

    @Override
    public void setUserRatedAppOnPlaystore(Integer id) {
        // Copy: the set returned by getStringSet must not be modified in place
        Set<String> current = new HashSet<>(sharedPreferences.getStringSet(HAS_RATED_APP_ON_PLAYSTORE, new HashSet<>()));
        // String.valueOf turns the Integer into decimal text, e.g. 42 becomes "42", while a null
        // id becomes "null". The set keeps each id once, so repeated calls add nothing.
        current.add(String.valueOf(id));
        sharedPreferences.edit().putStringSet(HAS_RATED_APP_ON_PLAYSTORE, current).apply();
    }

    @Override
    public boolean hasUserRatedAppOnPlaystore(Integer id) {
        // The shared returned set is only read here, and it must be queried with the same string
        // conversion the setter uses for a match.
        Set<String> current = sharedPreferences.getStringSet(HAS_RATED_APP_ON_PLAYSTORE, new HashSet<>());
        return current.contains(String.valueOf(id));
    }

    @Override
    public void setHasBeenLoggedIn() {
        sharedPreferences.edit().putBoolean(HAS_BEEN_LOGGED_IN, true).apply();
    }

    @Override
    public boolean hasBeenLoggedIn() {
        return sharedPreferences.getBoolean(HAS_BEEN_LOGGED_IN, false);
    }

    @Override
    public boolean hasShownLocationsSettingsResolution() {
        return sharedPreferences.getBoolean(LOCATIONS_SETTINGS_RESOLUTION_SHOWN, false);
    }

    @Override
    public void setShownLocationsSettingsResolution(boolean locationsSettingsResolutionShown) {
        sharedPreferences.edit().putBoolean(LOCATIONS_SETTINGS_RESOLUTION_SHOWN,
                locationsSettingsResolutionShown).apply();
    }

    @Override
    public void setFirstLocationPermissionRequested() {
        sharedPreferences.edit().putBoolean(FIRST_LOCATION_ALLOWED, true).apply();
    }

    @Override
    public boolean isFirstLocationPermissionRequested() {
        return sharedPreferences.getBoolean(FIRST_LOCATION_ALLOWED, false);
    }

    @Override
    public void setLastShownCampaignId(String id) {
        sharedPreferences.edit().putString(LAST_SHOWN_CAMPAIGN_ID, id).apply();
    }

    @Override
    public String getLastShownCampaignId() {
        return sharedPreferences.getString(LAST_SHOWN_CAMPAIGN_ID, null);
    }

    @Override
    public void setLastShownCampaignDate(DateTime when) {
        // Stored as epoch milliseconds, so when must not be null.
        sharedPreferences.edit().putLong(LAST_SHOWN_CAMPAIGN_DATE, when.getMillis()).apply();
    }

    @Override
    public DateTime getLastShownCampaignDate() {
        long ts = sharedPreferences.getLong(LAST_SHOWN_CAMPAIGN_DATE, 0);
        // 0 doubles as the absent value, so a date exactly at the epoch reads back as null.
        return ts == 0 ? null : new DateTime(ts);
    }

    @Override
    public void setLastAddEmailCampaignShown(DateTime date) {
        // Despite the key's name, this stores the epoch milliseconds of the given date, not a
        // number of weeks.
        sharedPreferences.edit().putLong(ADD_EMAIL_CAMPAIGN_INTERVAL_WEEKS, date.getMillis()).apply();
    }

    @Override
    public DateTime getLastAddEmailCampaignShown() {
        long ts = sharedPreferences.getLong(ADD_EMAIL_CAMPAIGN_INTERVAL_WEEKS, 0);
        return ts == 0 ? null : new DateTime(ts);
    }

    private void migrateIfNecessary() {
        int currentVersion = sharedPreferences.getInt(VERSION_NUMBER, 0);

        // Stored data older than version 1 is raised to version 1
        if (currentVersion < 1) {
            currentVersion = 1;
        }

        // The version is written on every construction, so a fresh install is stamped with version
        // 1 at once.
        sharedPreferences.edit().putInt(VERSION_NUMBER, currentVersion).apply();
    }
}
