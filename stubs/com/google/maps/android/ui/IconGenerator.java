/*
 * Stand-in for Maps Android Utils' IconGenerator: draws a content view, at its natural size, onto
 * a bitmap over a background (plain white unless set; none when set to null).
 */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class IconGenerator {

    private final FrameLayout container;

    public IconGenerator(Context context) {
        container = new FrameLayout(context);
        // A flat white rectangle, unlike the library's default: a white speech bubble with padding
        // around the content.
        container.setBackground(new ColorDrawable(Color.WHITE));
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        container.addView(contentView);
    }

    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
