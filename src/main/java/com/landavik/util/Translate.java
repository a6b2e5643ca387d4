/*
 * Declares one lookup each for a resource key, a resource id and a literal value, each taking
 * varargs format arguments, plus key-to-id resolution by resource type and date formatting with
 * LandavikDateTimeFormatter's formats.
 */
package com.landavik.util;

import androidx.annotation.StringRes;

import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Turns string resources, resource keys and plain values into display text, formatted with the
 * given arguments in the current locale.
 */
public interface Translate {

    void setLocale(Locale locale);

    String fromKey(String key, Object... formatParams);

    String fromId(@StringRes int resId, Object... formatParams);

    String fromValue(String value, Object... formatParams);

    /**
     * @param type the resource type, e.g. "string"
     */
    int resIdFromKey(String key, String type);

    String formatDateTime(LandavikDateTimeFormatter.Formatter formatter, DateTime dateTime);
}
