/*
 * Inflates the rating screen's layout and gathers its child views into one object, with one typed
 * public field per view. Callers either use an inflate overload, which inflates the layout and
 * passes the root to bind, or call bind directly on a tree that is already inflated. bind looks up
 * the required ids in a fixed order beneath the root. It builds the object only when every id is
 * found; otherwise it throws, naming the first id that is missing. The fields are final, and
 * getRoot returns the root so the caller can set it as content or attach it elsewhere.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.landavik.customviews.LandavikRatingBar;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityRatingBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed through getRoot, which meets
   * ViewBinding's contract with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeBigButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView driverAffectedText;

  @NonNull
  public final MotionLayout motionLayout;

  /**
   * Typed as the project's own rating bar class. findViewById returns whatever type is assigned to
   * it, so a layout that puts another view class under rating_bar fails with ClassCastException at
   * this assignment in bind.
   */
  @NonNull
  public final LandavikRatingBar ratingBar;

  @NonNull
  public final FlexboxLayout ratingCategory;

  @NonNull
  public final TextInputLayout ratingCommentLayout;

  @NonNull
  public final TextInputEditText ratingCommentText;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final ConstraintLayout ratingLayout;

  @NonNull
  public final TextView ratingQuestion;

  @NonNull
  public final NestedScrollView ratingScroll;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ProgressBar sendButtonProgress;

  @NonNull
  public final ImageView thanksImage;

  @NonNull
  public final TextView thanksLabel;

  /**
   * Private, so the only way to get an instance is through bind, which passes each view in only
   * after its null check. None of these fields can therefore hold null.
   */
  private ActivityRatingBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeBigButton,
      @NonNull ImageView closeButton, @NonNull TextView driverAffectedText,
      @NonNull MotionLayout motionLayout, @NonNull LandavikRatingBar ratingBar,
      @NonNull FlexboxLayout ratingCategory, @NonNull TextInputLayout ratingCommentLayout,
      @NonNull TextInputEditText ratingCommentText, @NonNull LinearLayout ratingContainer,
      @NonNull TextView ratingLabel, @NonNull ConstraintLayout ratingLayout,
      @NonNull TextView ratingQuestion, @NonNull NestedScrollView ratingScroll,
      @NonNull TextView ratingTitle, @NonNull Button sendButton,
      @NonNull ProgressBar sendButtonProgress, @NonNull ImageView thanksImage,
      @NonNull TextView thanksLabel) {
    this.rootView = rootView;
    this.closeBigButton = closeBigButton;
    this.closeButton = closeButton;
    this.driverAffectedText = driverAffectedText;
    this.motionLayout = motionLayout;
    this.ratingBar = ratingBar;
    this.ratingCategory = ratingCategory;
    this.ratingCommentLayout = ratingCommentLayout;
    this.ratingCommentText = ratingCommentText;
    this.ratingContainer = ratingContainer;
    this.ratingLabel = ratingLabel;
    this.ratingLayout = ratingLayout;
    this.ratingQuestion = ratingQuestion;
    this.ratingScroll = ratingScroll;
    this.ratingTitle = ratingTitle;
    this.sendButton = sendButton;
    this.sendButtonProgress = sendButtonProgress;
    this.thanksImage = thanksImage;
    this.thanksLabel = thanksLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. Without a parent, the
   * inflater does not build layout parameters for the root from its layout attributes.
   */
  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters suited to
    // the parent's type without adding the view. Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.activity_rating, parent, false);
    // A true attachToParent with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Each findViewById call searches rootView and its descendants. id is reassigned before every
   * lookup, so when a lookup returns null the break leaves id holding the missing view's id.
   * Example: if close_button is absent, close_big_button passes, id becomes R.id.close_button, the
   * lookup returns null, and the exception message ends with that id's name.
   */
  @NonNull
  public static ActivityRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_big_button;
      Button closeBigButton = rootView.findViewById(id);
      if (closeBigButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.driverAffectedText;
      TextView driverAffectedText = rootView.findViewById(id);
      if (driverAffectedText == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      LandavikRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_category;
      FlexboxLayout ratingCategory = rootView.findViewById(id);
      if (ratingCategory == null) {
        break missingId;
      }

      id = R.id.ratingCommentLayout;
      TextInputLayout ratingCommentLayout = rootView.findViewById(id);
      if (ratingCommentLayout == null) {
        break missingId;
      }

      id = R.id.ratingCommentText;
      TextInputEditText ratingCommentText = rootView.findViewById(id);
      if (ratingCommentText == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = rootView.findViewById(id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_label;
      TextView ratingLabel = rootView.findViewById(id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      ConstraintLayout ratingLayout = rootView.findViewById(id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rating_question;
      TextView ratingQuestion = rootView.findViewById(id);
      if (ratingQuestion == null) {
        break missingId;
      }

      id = R.id.rating_scroll;
      NestedScrollView ratingScroll = rootView.findViewById(id);
      if (ratingScroll == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = rootView.findViewById(id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButtonProgress;
      ProgressBar sendButtonProgress = rootView.findViewById(id);
      if (sendButtonProgress == null) {
        break missingId;
      }

      id = R.id.thanks_image;
      ImageView thanksImage = rootView.findViewById(id);
      if (thanksImage == null) {
        break missingId;
      }

      id = R.id.thanks_label;
      TextView thanksLabel = rootView.findViewById(id);
      if (thanksLabel == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityRatingBinding((ConstraintLayout) rootView, closeBigButton, closeButton,
          driverAffectedText, motionLayout, ratingBar, ratingCategory, ratingCommentLayout,
          ratingCommentText, ratingContainer, ratingLabel, ratingLayout, ratingQuestion, ratingScroll,
          ratingTitle, sendButton, sendButtonProgress, thanksImage, thanksLabel);
    }
    // Reached only through a break, because the path where every view is found returns inside the
    // block. getResourceName gives the name in package:type/entry form, such as one ending in
    // id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
