/*
 * A row of tappable stars inflated from a layout, where every child of the inner frame is one
 * star. A tap records the star's position in activeStarIndex, repaints all stars up to that one as
 * active, and reports a 1-based rating to an optional callback. setActiveStar reuses the same tap
 * path. The touch area of each star is enlarged after layout through a TouchDelegate.
 */
package com.landavik.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.landavik.R;

public class LandavikRatingBar extends LinearLayout {

    /**
     * Zero-based index of the last selected star. -1 means nothing has been selected yet, which
     * getRating turns into 0.
     */
    public int activeStarIndex = -1;

    private ViewGroup frame;
    private ImageView[] stars;

    private Drawable activeStarDrawable, inactiveStarDrawable;

    private OnClickCallback onClickCallback;

    public interface OnClickCallback {
        void onStarClicked(int starValue);
    }

    public LandavikRatingBar(Context context) {
        this(context, null);
    }

    public LandavikRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandavikRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_landavik_rating_bar, this);

        activeStarDrawable = ContextCompat.getDrawable(getContext(), R.drawable.rating_star_selected);
        inactiveStarDrawable = ContextCompat.getDrawable(getContext(), R.drawable.rating_star);

        frame = (ViewGroup) findViewById(R.id.ratingBar);
        // There is one slot per child of the frame, and every child is cast to ImageView, so the
        // layout must hold only image views there.
        stars = new ImageView[frame.getChildCount()];
        float touchTargetExtension = getContext().getResources().getDimension(R.dimen.grid_1x);
        for (int i = 0; i < stars.length; i++) {
            ImageView child = (ImageView) frame.getChildAt(i);
            child.setOnClickListener(onStarClickedListener);
            stars[i] = child;
            extendTouchArea(child, touchTargetExtension);
        }
    }

    private void extendTouchArea(ImageView child, float touchTargetExtension) {
        View item = (View) child.getParent();
        // Posted so the hit rect is read after layout has given the star real bounds. The rect
        // then grows by the grid dimension on all four sides; with an extension of 8 px, a 40x40
        // star becomes 56x56.
        item.post(() -> {
            Rect actionArea = new Rect();
            child.getHitRect(actionArea);
            int extension = (int) touchTargetExtension;
            actionArea.top -= extension;
            actionArea.left -= extension;
            actionArea.right += extension;
            actionArea.bottom += extension;
            item.setTouchDelegate(new TouchDelegate(actionArea, child));
        });
    }

    private final View.OnClickListener onStarClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tapped view's position in the frame decides the rating. Tapping the third star
            // (index 2) fills stars 0 to 2 and reports a rating of 3.
            activeStarIndex = frame.indexOfChild(view);
            for (int i = 0; i < stars.length; i++)
                stars[i].setImageDrawable(i <= activeStarIndex ? activeStarDrawable : inactiveStarDrawable);
            if (onClickCallback != null)
                onClickCallback.onStarClicked(getRating());
        }
    };

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public int getRating() {
        return activeStarIndex + 1;
    }

    /**
     * Goes through performClick, so the drawables and the callback update exactly as for a real
     * tap. The index must lie between 0 and getNumStars() - 1, otherwise the array access throws.
     */
    public void setActiveStar(int index) {
        stars[index].performClick();
    }

    public int getNumStars() {
        return stars.length;
    }
}
