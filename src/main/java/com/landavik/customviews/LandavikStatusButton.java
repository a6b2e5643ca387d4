/*
 * A status bar built from an icon and a text label, configured from XML attributes or through
 * setters. It starts invisible and offset upward. show() slides it down to translationY 0, and
 * hide() slides it up by its height and then makes it invisible. The optional callback of show and
 * hide runs after the animation, so a caller can chain further steps.
 */
package com.landavik.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;

import javax.annotation.Nullable;

public class LandavikStatusButton extends RelativeLayout implements AnimatableBookingComponent {

    private ImageView icon;
    private TextView label;

    public LandavikStatusButton(Context context) {
        this(context, null);
    }

    public LandavikStatusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandavikStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot true, so componentView is this layout itself and the lookups
        // below search its new children.
        View componentView = LayoutInflater.from(context).inflate(R.layout.view_landavik_status_button, this, true);

        icon = componentView.findViewById(R.id.icon);
        label = componentView.findViewById(R.id.loading_label);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LandavikStatusButton);
            try {
                // Styleable indices: 0 = icon, 1 = text, 2 = text color
                String labelText = typedArray.getString(1);
                if (labelText != null) {
                    setText(labelText);
                }

                // -1 marks a missing icon attribute; getResourceId returns that default when the
                // attribute is absent, and the default icon is then kept.
                int iconDrawableId = typedArray.getResourceId(0, -1);
                if (iconDrawableId != -1) {
                    setIconDrawable(iconDrawableId);
                }


                // -1 again stands for "not set", and in that case the label keeps the colour from
                // its layout.
                int textColor = typedArray.getColor(2, -1);
                if (textColor != -1) {
                    setTextColor(textColor);
                }
            } finally {
                // The TypedArray is recycled in finally, so it is released even if a setter
                // throws.
                typedArray.recycle();
            }
        }

        // The bar starts hidden above its resting place, mirroring the end state of hide(). show()
        // later animates translationY back to 0.
        setTranslationY(-getHeight());
        setVisibility(View.INVISIBLE);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    public void setIconDrawable(int drawableRef) {
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableRef));
    }

    /**
     * SRC_IN keeps the icon's alpha shape and replaces its colours with the tint. If the drawable
     * cannot be loaded, the method returns and the current icon stays.
     */
    public void setIconDrawable(@DrawableRes int icon, @ColorRes int colorRes) {
        @ColorInt int iconColorTint = ContextCompat.getColor(getContext(), colorRes);
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        if (drawable == null) {
            return;
        }

        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, iconColorTint);
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);

        this.icon.setImageDrawable(wrappedDrawable);
    }

    @Override
    public void show(@Nullable Runnable runnable) {
        // The bar is made visible first so the downward slide can be seen; the runnable fires in
        // the end action.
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
     * The bar ends INVISIBLE rather than GONE, so it keeps its layout space while hidden. The
     * callback runs after the visibility change.
     */
    @Override
    public void hide(@Nullable Runnable runnable) {
        animate()
                .translationY(-getHeight())
                .withEndAction(() -> {
                    setVisibility(View.INVISIBLE);
                    if (runnable != null) {
                        runnable.run();
                    }
                })
                .start();
    }
}
