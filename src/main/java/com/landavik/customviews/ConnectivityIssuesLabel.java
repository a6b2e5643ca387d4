/*
 * A full-width black banner with red text that reports a poor internet connection. It slides down
 * by its own height to hide and slides back to translationY 0 to show. show and hide run an
 * optional callback when their animation finishes.
 */
package com.landavik.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;

import javax.annotation.Nullable;

public class ConnectivityIssuesLabel extends AppCompatTextView implements AnimatableBookingComponent {

    public ConnectivityIssuesLabel(Context context) {
        this(context, null);
    }

    public ConnectivityIssuesLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectivityIssuesLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 18 is multiplied by scaledDensity, so the height follows the user's font scale as well
        // as screen density; at a scaledDensity of 3.0 the label is 54 px tall.
        final int labelHeight = (int) (18 * context.getResources().getDisplayMetrics().scaledDensity);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, labelHeight));

        setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setText(R.string.poor_internet_connection_top_bar);
        setTextAppearance(context, R.style.Text_Label);
        setTextColor(ContextCompat.getColor(context, R.color.red));

        setTranslationY(getHeight());
    }

    /**
     * Visibility is set before animating so the slide back to the resting position is drawn; the
     * optional runnable runs only when the animation ends.
     */
    @Override
    public void show(@Nullable Runnable runnable) {
        setVisibility(View.VISIBLE);
        animate()
                .translationY(0)
                .withEndAction(() -> {
                    if (runnable != null) {
                        runnable.run();
                    }
                })
                .start();
    }

    /**
     * The view slides down by its current height and is set to GONE only in the end action, so the
     * slide stays visible. The callback runs after the visibility change.
     */
    @Override
    public void hide(@Nullable Runnable runnable) {
        animate()
                .translationY(getHeight())
                .withEndAction(() -> {
                    setVisibility(View.GONE);
                    if (runnable != null) {
                        runnable.run();
                    }
                })
                .start();
    }
}
