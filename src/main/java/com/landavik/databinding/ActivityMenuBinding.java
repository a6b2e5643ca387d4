/*
 * Gives typed access to the views of the activity_menu layout, whose root is a MotionLayout.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves six IDs
 * in order, including a nested TopBarBinding, and either builds the binding or throws, naming the
 * first ID not found.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Barrier menuBarrier;

  @NonNull
  public final ImageView menuBookingFlowButton;

  @NonNull
  public final ImageView menuCurtain;

  @NonNull
  public final ImageView menuCurtainLogo;

  @NonNull
  public final FragmentContainerView menuFragmentContainer;

  @NonNull
  public final TopBarBinding topBar;

  /**
   * Only bind calls this, after all six lookups succeed, so every final field is non-null from
   * construction on.
   */
  private ActivityMenuBinding(@NonNull MotionLayout rootView, @NonNull Barrier menuBarrier,
      @NonNull ImageView menuBookingFlowButton, @NonNull ImageView menuCurtain,
      @NonNull ImageView menuCurtainLogo, @NonNull FragmentContainerView menuFragmentContainer,
      @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.menuBarrier = menuBarrier;
    this.menuBookingFlowButton = menuBookingFlowButton;
    this.menuCurtain = menuCurtain;
    this.menuCurtainLogo = menuCurtainLogo;
    this.menuFragmentContainer = menuFragmentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each findViewById, so a break leaves it pointing at the ID whose
    // lookup returned null. The return is then skipped in favour of the throw below.
    missingId: {
      id = R.id.menu_barrier;
      Barrier menuBarrier = rootView.findViewById(id);
      if (menuBarrier == null) {
        break missingId;
      }

      id = R.id.menu_booking_flow_button;
      ImageView menuBookingFlowButton = rootView.findViewById(id);
      if (menuBookingFlowButton == null) {
        break missingId;
      }

      id = R.id.menu_curtain;
      ImageView menuCurtain = rootView.findViewById(id);
      if (menuCurtain == null) {
        break missingId;
      }

      id = R.id.menu_curtain_logo;
      ImageView menuCurtainLogo = rootView.findViewById(id);
      if (menuCurtainLogo == null) {
        break missingId;
      }

      id = R.id.menu_fragment_container;
      FragmentContainerView menuFragmentContainer = rootView.findViewById(id);
      if (menuFragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Built only after the null check. The nested binding resolves the top bar's own views
      // within the found view.
      TopBarBinding topBarBinding = TopBarBinding.bind(topBar);

      return new ActivityMenuBinding((MotionLayout) rootView, menuBarrier, menuBookingFlowButton,
          menuCurtain, menuCurtainLogo, menuFragmentContainer, topBarBinding);
    }
    // Example: if menu_barrier is found but menu_booking_flow_button is not, id equals
    // R.id.menu_booking_flow_button. The exception message then carries that ID's full resource
    // name, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
