/*
 * Keeps a single overlay in a static field shared by every caller in the process. A show while one
 * exists extends its duration instead of adding another. hide clears the field once the hide
 * animation ends, while hideNow clears it at once.
 */
package com.landavik.loader;

import android.view.View;
import android.view.ViewGroup;

import com.landavik.content.booking.dialog.LoaderViewLayout;

public class LoaderViewManager {

    private static LoaderViewLayout loaderView;

    public static void show(View containerView) {
        show(containerView, 0);
    }

    public static void show(View containerView, long maxDuration) {
        show(containerView, 0, maxDuration);
    }

    public static void show(View containerView, long delay, long maxDuration) {
        if (containerView == null) {
            return;
        }
        // Later calls ignore their delay and pass only maxDuration to appendDuration.
        if (loaderView != null) {
            loaderView.appendDuration(maxDuration);
            return;
        }
        loaderView = new LoaderViewLayout(containerView.getContext());
        loaderView.show((ViewGroup) containerView.getRootView(), delay, maxDuration);
    }

    public static void hide() {
        if (loaderView == null) {
            return;
        }
        loaderView.hide(() -> loaderView = null);
    }

    public static void hideNow() {
        if (loaderView == null) {
            return;
        }
        loaderView.hideNow();
        loaderView = null;
    }


}
