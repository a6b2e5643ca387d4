/*
 * Wraps a Context so callers can read the current locale from LocalizationHelper.
 */
package com.landavik.util;

import android.content.Context;

import com.landavik.legacy.LocalizationHelper;

public class LocaleHelper {
    private Context context;

    public LocaleHelper(Context context) {
        this.context = context;
    }

    public String getLocale() {
        return LocalizationHelper.getLocale(context);
    }
}
