/*
 * Static checks that throw at once, with no message: checkNotNull returns its argument so it can
 * wrap an assignment, and checkState throws IllegalStateException.
 */
package com.landavik.util;

/**
 * Checks of arguments and state that fail at once when broken.
 */
public final class Preconditions {

    /**
     * Private, so the class is only a holder of static methods and is never instantiated.
     */
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
