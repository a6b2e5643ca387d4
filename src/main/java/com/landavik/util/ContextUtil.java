/*
 * Looks up the platform's status bar height by resource name at run time.
 */
package com.landavik.util;

import android.content.Context;
import android.content.res.Resources;

public final class ContextUtil {
    private ContextUtil() {
    }

    /**
     * The height of the system status bar in pixels, or 0 when the platform doesn't define one.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, hence the fallback to 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
