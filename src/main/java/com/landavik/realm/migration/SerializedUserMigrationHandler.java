/*
 * Keeps the context exactly as passed, not its application context, so it holds on to whichever
 * component created it.
 */
package com.landavik.realm.migration;

import android.content.Context;

/**
 * Holds the context through which a user saved by Java serialization under the old class names is
 * found, for reading with MigrationSupportedInputStream.
 */
public class SerializedUserMigrationHandler {

    private final Context context;

    public SerializedUserMigrationHandler(Context context) {
        this.context = context;
    }
}
