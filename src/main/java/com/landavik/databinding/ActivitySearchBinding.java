/*
 * Inflates the search screen's layout and gathers its views into one object. One part of the tree
 * is an embedded checkmark layout, which is wrapped in its own binding. inflate builds the tree
 * and hands the root to bind, and bind can also be called on a tree that is already inflated. bind
 * checks the required ids in field order, stops at the first one missing and throws with that id's
 * resource name; only when all are present does it build the object. The voucher success screen is
 * found as a plain View and then given to FullscreenCheckmarkBinding.bind, so its views are
 * reached through a nested binding rather than through fields of this class.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top-level FrameLayout of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ProgressBar bookingLoader;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout bottomSheetContainer;

  @NonNull
  public final TextView dragDownLabel;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space searchAnimationSpace;

  @NonNull
  public final ImageView searchButtonLeft;

  @NonNull
  public final ImageView searchButtonRight;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final LinearLayout searchTopLayout;

  /**
   * Holds the nested binding built from the view under voucher_added_success_screen, not the view
   * itself.
   */
  @NonNull
  public final FullscreenCheckmarkBinding voucherAddedSuccessScreen;

  /**
   * Private, so only bind creates instances, and it does so after every lookup has returned
   * non-null.
   */
  private ActivitySearchBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ProgressBar bookingLoader, @NonNull LinearLayout bottomSheet,
      @NonNull CoordinatorLayout bottomSheetContainer, @NonNull TextView dragDownLabel,
      @NonNull TextView header, @NonNull RecyclerView recyclerView,
      @NonNull Space searchAnimationSpace, @NonNull ImageView searchButtonLeft,
      @NonNull ImageView searchButtonRight, @NonNull EditText searchField,
      @NonNull LinearLayout searchTopLayout,
      @NonNull FullscreenCheckmarkBinding voucherAddedSuccessScreen) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bookingLoader = bookingLoader;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.dragDownLabel = dragDownLabel;
    this.header = header;
    this.recyclerView = recyclerView;
    this.searchAnimationSpace = searchAnimationSpace;
    this.searchButtonLeft = searchButtonLeft;
    this.searchButtonRight = searchButtonRight;
    this.searchField = searchField;
    this.searchTopLayout = searchTopLayout;
    this.voucherAddedSuccessScreen = voucherAddedSuccessScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. The inflater
    // never attaches it; that is done below if requested.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so a null result leaves the missing id there when the
   * break leaves the block. Example: if booking_loader is absent, backButton passes, id is set to
   * R.id.booking_loader, the lookup returns null, and the thrown message names booking_loader.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.booking_loader;
      ProgressBar bookingLoader = rootView.findViewById(id);
      if (bookingLoader == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      CoordinatorLayout bottomSheetContainer = rootView.findViewById(id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.drag_down_label;
      TextView dragDownLabel = rootView.findViewById(id);
      if (dragDownLabel == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_animation_space;
      Space searchAnimationSpace = rootView.findViewById(id);
      if (searchAnimationSpace == null) {
        break missingId;
      }

      id = R.id.search_button_left;
      ImageView searchButtonLeft = rootView.findViewById(id);
      if (searchButtonLeft == null) {
        break missingId;
      }

      id = R.id.search_button_right;
      ImageView searchButtonRight = rootView.findViewById(id);
      if (searchButtonRight == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_top_layout;
      LinearLayout searchTopLayout = rootView.findViewById(id);
      if (searchTopLayout == null) {
        break missingId;
      }

      id = R.id.voucher_added_success_screen;
      // Only the included layout's root is needed here, so it is looked up as a plain View; its
      // own children are resolved by the nested binding.
      View voucherAddedSuccessScreen = rootView.findViewById(id);
      if (voucherAddedSuccessScreen == null) {
        break missingId;
      }
      // Runs only after the included root is known to be non-null. Nothing here catches, so any
      // exception from the nested bind leaves this method unchanged.
      FullscreenCheckmarkBinding binding_voucherAddedSuccessScreen = FullscreenCheckmarkBinding.bind(voucherAddedSuccessScreen);

      // Unchecked cast: a root that is not a FrameLayout throws ClassCastException here.
      return new ActivitySearchBinding((FrameLayout) rootView, backButton, bookingLoader,
          bottomSheet, bottomSheetContainer, dragDownLabel, header, recyclerView,
          searchAnimationSpace, searchButtonLeft, searchButtonRight, searchField, searchTopLayout,
          binding_voucherAddedSuccessScreen);
    }
    // Reached only when a break fired. The success path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
