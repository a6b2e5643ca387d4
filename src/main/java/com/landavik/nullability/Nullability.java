/*
 * Static helpers for nullable values; the private constructor prevents instances.
 */
package com.landavik.nullability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Helpers for values that may be null.
 */
public final class Nullability {

    private Nullability() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }

    @Nonnull
    public static <T> T valueOrDefault(@Nullable T value, @Nonnull T defaultValue) {
        // Returns value even when it is empty or zero; only null selects defaultValue.
        return value != null ? value : defaultValue;
    }
}
