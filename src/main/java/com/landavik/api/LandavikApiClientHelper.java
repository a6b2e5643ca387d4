/*
 * Static string helpers for backend values; the class can't be instantiated.
 */
package com.landavik.api;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Helpers for values the backend sends.
 */
public final class LandavikApiClientHelper {

    private LandavikApiClientHelper() {
    }

    /**
     * The full name from the backend's first and last name, which may be missing: the trimmed
     * parts that have text, joined by a space. ("Anna", null) gives "Anna", (null, null) gives "".
     */
    @Nonnull
    public static String getVerifiedName(@Nullable String firstName, @Nullable String lastName) {
        final String first = firstName == null ? "" : firstName.trim();
        final String last = lastName == null ? "" : lastName.trim();
        // When the first name is blank the trimmed last name is returned as is, so ("  ", " B ")
        // gives "B".
        if (first.isEmpty()) {
            return last;
        }
        // With both parts present they are joined by exactly one space, since each was trimmed.
        return last.isEmpty() ? first : first + " " + last;
    }
}
