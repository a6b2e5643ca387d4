/*
 * Finds the splash progress view once and toggles it. Hiding uses GONE, so the hidden loader takes
 * no layout space.
 */
package com.landavik.content.booking.base;

import android.view.View;

import com.landavik.R;

/**
 * The progress indicator of the splash screen.
 */
public class SplashLoaderViewHolder {
    private final View loader;

    public SplashLoaderViewHolder(View rootView) {
        loader = rootView.findViewById(R.id.loaderProgress);
    }

    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        loader.setVisibility(View.GONE);
    }
}
