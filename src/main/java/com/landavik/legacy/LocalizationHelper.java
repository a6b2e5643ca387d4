/*
 * Maps the context's first configured locale to a supported app language and returns only its
 * language code, without the country.
 */
package com.landavik.legacy;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import com.landavik.util.SupportedLanguage;

import java.util.Locale;

public final class LocalizationHelper {
    private LocalizationHelper() {
    }

    /**
     * The language code (e.g. "sv") of the app language for the context's locale; languages the
     * app doesn't support give English.
     */
    public static String getLocale(Context context) {
        // The configuration's locale list is in the user's order of preference, so index 0 is the
        // preferred locale.
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return SupportedLanguage.fromLocale(locale).locale.getLanguage();
    }
}
