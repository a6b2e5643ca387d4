/*
 * Inflates a layout that pairs a top bar with a fragment container under a ConstraintLayout root,
 * and exposes both through one object. bind wraps the top_bar view in a TopBarBinding, then checks
 * the container id, and throws with the name of the first id that is missing.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ActivityTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final FragmentContainerView topBarFragmentContainer;

  private ActivityTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarBinding topBar,
      @NonNull FragmentContainerView topBarFragmentContainer) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.topBarFragmentContainer = topBarFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters; a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is built before the container is checked. A missing container therefore
      // still throws after this call has run.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      id = R.id.top_bar_fragment_container;
      FragmentContainerView topBarFragmentContainer = rootView.findViewById(id);
      if (topBarFragmentContainer == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityTopBarBinding((ConstraintLayout) rootView, binding_topBar,
          topBarFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
