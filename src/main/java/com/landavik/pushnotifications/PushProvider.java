/*
 * Hides where the push token comes from, so booking code depends only on this interface.
 */
package com.landavik.pushnotifications;

import javax.annotation.Nonnull;

/**
 * Gives this device's push token, which is sent with each booking so that the backend can push
 * its updates.
 */
public interface PushProvider {

    /**
     * @throws MissingTokenException while no token has been received yet
     */
    @Nonnull
    String getPushToken() throws MissingTokenException;

    /**
     * A checked exception, so every caller of getPushToken has to handle the missing-token case.
     */
    class MissingTokenException extends Exception {
        public MissingTokenException() {
            super("No push token received yet");
        }
    }
}
