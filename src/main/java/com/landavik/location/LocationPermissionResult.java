/*
 * The three outcomes of asking for location permission, which set apart a denial that calls for an
 * explanation.
 */
package com.landavik.location;

/**
 * The answer to a location permission request.
 */
public enum LocationPermissionResult {
    GRANTED,
    /**
     * Denied, and the system wants the app to explain why it needs the permission.
     */
    SHOW_EXPLANATION,
    DENIED
}
