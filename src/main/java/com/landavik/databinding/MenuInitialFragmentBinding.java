/*
 * Binds the menu_initial_fragment layout to typed fields: a ConstraintLayout root holding five
 * item TextViews, a profile TextView, a login Button and a ScrollView. Callers either use one of
 * the two inflate overloads, which both end in bind, or call bind on a view they already inflated.
 * bind resolves every child by id before the private constructor runs, so a built instance holds
 * no null field. Instances keep no state beyond these view references.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuInitialFragmentBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ConstraintLayout; getRoot hands it back so the caller can
   * place the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuInitialItemAbout;

  @NonNull
  public final TextView menuInitialItemFaq;

  @NonNull
  public final TextView menuInitialItemFavorite;

  @NonNull
  public final TextView menuInitialItemHistory;

  @NonNull
  public final TextView menuInitialItemPayment;

  @NonNull
  public final Button menuInitialLoginButton;

  @NonNull
  public final TextView menuInitialProfile;

  @NonNull
  public final ScrollView menuInitialScroll;

  private MenuInitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuInitialItemAbout, @NonNull TextView menuInitialItemFaq,
      @NonNull TextView menuInitialItemFavorite, @NonNull TextView menuInitialItemHistory,
      @NonNull TextView menuInitialItemPayment, @NonNull Button menuInitialLoginButton,
      @NonNull TextView menuInitialProfile, @NonNull ScrollView menuInitialScroll) {
    this.rootView = rootView;
    this.menuInitialItemAbout = menuInitialItemAbout;
    this.menuInitialItemFaq = menuInitialItemFaq;
    this.menuInitialItemFavorite = menuInitialItemFavorite;
    this.menuInitialItemHistory = menuInitialItemHistory;
    this.menuInitialItemPayment = menuInitialItemPayment;
    this.menuInitialLoginButton = menuInitialLoginButton;
    this.menuInitialProfile = menuInitialProfile;
    this.menuInitialScroll = menuInitialScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuInitialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the inflater creates no layout params
    // for the root and it stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuInitialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root itself rather than
    // parent; parent only supplies layout params. Attaching is then done by hand, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.menu_initial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuInitialFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report the resource name.
    int id;
    // Each lookup first stores its id in id, then breaks out of this block on null, so the code
    // after the block knows which view was missing. Lookups run in field order and stop at the
    // first miss: if both faq and history are absent, only menu_initial_item_faq is reported.
    missingId: {
      id = R.id.menu_initial_item_about;
      TextView menuInitialItemAbout = rootView.findViewById(id);
      if (menuInitialItemAbout == null) {
        break missingId;
      }

      id = R.id.menu_initial_item_faq;
      TextView menuInitialItemFaq = rootView.findViewById(id);
      if (menuInitialItemFaq == null) {
        break missingId;
      }

      id = R.id.menu_initial_item_favorite;
      TextView menuInitialItemFavorite = rootView.findViewById(id);
      if (menuInitialItemFavorite == null) {
        break missingId;
      }

      id = R.id.menu_initial_item_history;
      TextView menuInitialItemHistory = rootView.findViewById(id);
      if (menuInitialItemHistory == null) {
        break missingId;
      }

      id = R.id.menu_initial_item_payment;
      TextView menuInitialItemPayment = rootView.findViewById(id);
      if (menuInitialItemPayment == null) {
        break missingId;
      }

      id = R.id.menu_initial_login_button;
      Button menuInitialLoginButton = rootView.findViewById(id);
      if (menuInitialLoginButton == null) {
        break missingId;
      }

      id = R.id.menu_initial_profile;
      TextView menuInitialProfile = rootView.findViewById(id);
      if (menuInitialProfile == null) {
        break missingId;
      }

      id = R.id.menu_initial_scroll;
      ScrollView menuInitialScroll = rootView.findViewById(id);
      if (menuInitialScroll == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new MenuInitialFragmentBinding((ConstraintLayout) rootView, menuInitialItemAbout,
          menuInitialItemFaq, menuInitialItemFavorite, menuInitialItemHistory,
          menuInitialItemPayment, menuInitialLoginButton, menuInitialProfile, menuInitialScroll);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
