/*
 * Turns the terms-and-conditions layout into an object with one final field per required child
 * view. Both inflate overloads load R.layout.fragment_terms_condition and pass the new tree to
 * bind. bind finds the accept button, its progress bar, the description, the header and the image
 * by ID, and stores them with the root ConstraintLayout. bind can also be called on a tree
 * inflated elsewhere. Either way, a missing ID ends in a NullPointerException rather than a
 * binding with null fields.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class FragmentTermsConditionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view given to bind, so a layout whose root is
   * not a ConstraintLayout fails with ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentTermsConditionAcceptButton;

  @NonNull
  public final ProgressBar fragmentTermsConditionAcceptButtonProgress;

  @NonNull
  public final TextView fragmentTermsConditionDescription;

  @NonNull
  public final TextView fragmentTermsConditionHeader;

  @NonNull
  public final ImageView fragmentTermsConditionImage;

  private FragmentTermsConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentTermsConditionAcceptButton,
      @NonNull ProgressBar fragmentTermsConditionAcceptButtonProgress,
      @NonNull TextView fragmentTermsConditionDescription,
      @NonNull TextView fragmentTermsConditionHeader, @NonNull ImageView fragmentTermsConditionImage) {
    this.rootView = rootView;
    this.fragmentTermsConditionAcceptButton = fragmentTermsConditionAcceptButton;
    this.fragmentTermsConditionAcceptButtonProgress = fragmentTermsConditionAcceptButtonProgress;
    this.fragmentTermsConditionDescription = fragmentTermsConditionDescription;
    this.fragmentTermsConditionHeader = fragmentTermsConditionHeader;
    this.fragmentTermsConditionImage = fragmentTermsConditionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new tree is left detached, and the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because LayoutInflater would then
    // return the parent instead of the new tree that bind needs. The parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_terms_condition, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsConditionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and reaching the throw
    // with id still naming the failed view. Lookups run in the order written, so only the first
    // missing one is reported.
    missingId: {
      id = R.id.fragment_terms_condition_accept_button;
      Button fragmentTermsConditionAcceptButton = rootView.findViewById(id);
      if (fragmentTermsConditionAcceptButton == null) {
        break missingId;
      }

      id = R.id.fragment_terms_condition_accept_button_progress;
      ProgressBar fragmentTermsConditionAcceptButtonProgress = rootView.findViewById(id);
      if (fragmentTermsConditionAcceptButtonProgress == null) {
        break missingId;
      }

      id = R.id.fragment_terms_condition_description;
      TextView fragmentTermsConditionDescription = rootView.findViewById(id);
      if (fragmentTermsConditionDescription == null) {
        break missingId;
      }

      id = R.id.fragment_terms_condition_header;
      TextView fragmentTermsConditionHeader = rootView.findViewById(id);
      if (fragmentTermsConditionHeader == null) {
        break missingId;
      }

      id = R.id.fragment_terms_condition_image;
      ImageView fragmentTermsConditionImage = rootView.findViewById(id);
      if (fragmentTermsConditionImage == null) {
        break missingId;
      }

      return new FragmentTermsConditionBinding((ConstraintLayout) rootView,
          fragmentTermsConditionAcceptButton, fragmentTermsConditionAcceptButtonProgress,
          fragmentTermsConditionDescription, fragmentTermsConditionHeader,
          fragmentTermsConditionImage);
    }
    // getResourceName yields the package:type/entry form, so a missing header gives a message
    // ending in id/fragment_terms_condition_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
