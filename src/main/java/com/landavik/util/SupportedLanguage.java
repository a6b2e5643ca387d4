/*
 * Maps device locales to the languages the app offers, falling back to US English.
 */
package com.landavik.util;

import java.util.Locale;

import javax.annotation.Nonnull;

public enum SupportedLanguage {
    Swedish(new Locale("sv", "SE")),
    Finnish(new Locale("fi", "FI")),
    Dutch(new Locale("nl", "NL")),
    Norwegian(new Locale("nb", "NO")),
    Danish(new Locale("da", "DK")),
    English(Locale.US);

    public final Locale locale;

    /**
     * Only the language part is compared, so sv_FI resolves to Swedish; any unmatched language
     * returns English.
     */
    @Nonnull
    public static SupportedLanguage fromLocale(Locale languageLocale) {
        for (SupportedLanguage supportedLanguage : values) {
            if (supportedLanguage.locale.getLanguage().equals(languageLocale.getLanguage())) {
                return supportedLanguage;
            }
        }
        return English;
    }

    SupportedLanguage(Locale locale) {
        this.locale = locale;
    }

    /**
     * Holds one copy of values(), so fromLocale does not build a new array on each call.
     */
    public static final SupportedLanguage[] values = values();
}
