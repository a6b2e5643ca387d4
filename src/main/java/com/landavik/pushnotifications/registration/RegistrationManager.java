/*
 * Firebase results and onNewToken both end in savePushToken. getPushToken only reads preferences,
 * so it never waits for the network. Until some token has been saved, it throws.
 */
package com.landavik.pushnotifications.registration;

import android.content.Context;
import android.content.SharedPreferences;

import com.landavik.pushnotifications.PushProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import javax.annotation.Nonnull;

import timber.log.Timber;

/**
 * Keeps this device's Firebase Cloud Messaging token. It asks Firebase for the token when created
 * and takes each new one from FirebaseMessagingService.onNewToken; the last one is stored, so it
 * is known at once on the next start.
 */
public class RegistrationManager implements PushProvider {

    private static final String PREFERENCES = "push_registration";
    private static final String KEY_PUSH_TOKEN = "push_token";

    /**
     * Null until the constructor runs; a second construction replaces it.
     */
    private static RegistrationManager instance;

    @Nonnull
    private final SharedPreferences preferences;

    /**
     * The one instance is made by the app's dependency graph; from then on getInstance returns it.
     */
    public RegistrationManager(@Nonnull Context context) {
        // Uses the application context, so no activity that is passed in stays referenced.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        instance = this;
        try {
            // Only success is handled: a failed request stores nothing, and getPushToken keeps
            // throwing until some token is saved.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::savePushToken);
        } catch (IllegalStateException e) {
            // Firebase isn't set up in this build (no FirebaseApp): a token can only come later
            // through onNewToken.
            Timber.w(e, "No push token requested");
        }
    }

    public static RegistrationManager getInstance() {
        return instance;
    }

    public void savePushToken(@Nonnull String token) {
        // apply updates the in-memory copy at once and writes to disk in the background, so
        // getPushToken sees the new token immediately.
        preferences.edit().putString(KEY_PUSH_TOKEN, token).apply();
    }

    @Nonnull
    @Override
    public String getPushToken() throws MissingTokenException {
        final String token = preferences.getString(KEY_PUSH_TOKEN, null);
        if (token == null) {
            throw new MissingTokenException();
        }
        return token;
    }
}
