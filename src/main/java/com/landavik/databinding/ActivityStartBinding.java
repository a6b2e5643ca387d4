/*
 * Inflates the start screen, whose root is a MotionLayout, and collects its curtain, logo,
 * barrier, fragment container and top bar into fields. inflate hands the new root to bind. bind
 * checks the ids in order, wraps the top_bar view in a TopBarBinding, and throws naming the first
 * id it cannot find. userRegistrationMotion is the root itself rather than a looked-up child, so
 * it is the same object that getRoot returns.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final RelativeLayout startCurtain;

  @NonNull
  public final FragmentContainerView startFragmentContainer;

  @NonNull
  public final ImageView startLogo;

  @NonNull
  public final Barrier startTopBarBarrier;

  /**
   * Holds the nested binding made from the top_bar view, not the view itself.
   */
  @NonNull
  public final TopBarBinding topBar;

  /**
   * Refers to the same MotionLayout instance as rootView.
   */
  @NonNull
  public final MotionLayout userRegistrationMotion;

  private ActivityStartBinding(@NonNull MotionLayout rootView, @NonNull RelativeLayout startCurtain,
      @NonNull FragmentContainerView startFragmentContainer, @NonNull ImageView startLogo,
      @NonNull Barrier startTopBarBarrier, @NonNull TopBarBinding topBar,
      @NonNull MotionLayout userRegistrationMotion) {
    this.rootView = rootView;
    this.startCurtain = startCurtain;
    this.startFragmentContainer = startFragmentContainer;
    this.startLogo = startLogo;
    this.startTopBarBarrier = startTopBarBarrier;
    this.topBar = topBar;
    this.userRegistrationMotion = userRegistrationMotion;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a null result leaves it naming the missing view. Example: if
   * start_logo is absent, the curtain and fragment container lookups pass, id becomes
   * R.id.start_logo, and the message names it.
   */
  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.start_curtain;
      RelativeLayout startCurtain = rootView.findViewById(id);
      if (startCurtain == null) {
        break missingId;
      }

      id = R.id.start_fragment_container;
      FragmentContainerView startFragmentContainer = rootView.findViewById(id);
      if (startFragmentContainer == null) {
        break missingId;
      }

      id = R.id.start_logo;
      ImageView startLogo = rootView.findViewById(id);
      if (startLogo == null) {
        break missingId;
      }

      id = R.id.start_top_bar_barrier;
      Barrier startTopBarBarrier = rootView.findViewById(id);
      if (startTopBarBarrier == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Built only after top_bar is found, and before userRegistrationMotion is taken from the
      // root.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      // The root is reused, not looked up, so it can never trigger the missing-view error. It can
      // only throw ClassCastException if the root is not a MotionLayout.
      MotionLayout userRegistrationMotion = (MotionLayout) rootView;

      return new ActivityStartBinding((MotionLayout) rootView, startCurtain, startFragmentContainer,
          startLogo, startTopBarBarrier, binding_topBar, userRegistrationMotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
