/*
 * Binds the menu_about_fragment layout into one object with a public field per view. Its
 * ScrollView root holds eight text views, a divider view and a Material switch. Inflation never
 * attaches through the inflater; on request the view is added to the parent afterwards and then
 * handed to bind. bind walks the ten ids in a fixed order. It returns only when all are present
 * and otherwise throws with the name of the first absent one.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class MenuAboutFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView menuAboutItemBusiness;

  @NonNull
  public final TextView menuAboutItemCall;

  /**
   * Typed as plain View, so only View members are reachable on this field without a cast.
   */
  @NonNull
  public final View menuAboutItemContactDivider;

  @NonNull
  public final TextView menuAboutItemContactHeader;

  @NonNull
  public final TextView menuAboutItemEmail;

  @NonNull
  public final TextView menuAboutItemLicenses;

  /**
   * A Material Components SwitchMaterial, so its checked state and change listeners come from the
   * CompoundButton API it extends.
   */
  @NonNull
  public final SwitchMaterial menuAboutItemPush;

  @NonNull
  public final TextView menuAboutItemTraveTerms;

  @NonNull
  public final TextView menuAboutItemUserAgreement;

  @NonNull
  public final TextView menuAboutItemVersion;

  private MenuAboutFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView menuAboutItemBusiness, @NonNull TextView menuAboutItemCall,
      @NonNull View menuAboutItemContactDivider, @NonNull TextView menuAboutItemContactHeader,
      @NonNull TextView menuAboutItemEmail, @NonNull TextView menuAboutItemLicenses,
      @NonNull SwitchMaterial menuAboutItemPush, @NonNull TextView menuAboutItemTraveTerms,
      @NonNull TextView menuAboutItemUserAgreement, @NonNull TextView menuAboutItemVersion) {
    this.rootView = rootView;
    this.menuAboutItemBusiness = menuAboutItemBusiness;
    this.menuAboutItemCall = menuAboutItemCall;
    this.menuAboutItemContactDivider = menuAboutItemContactDivider;
    this.menuAboutItemContactHeader = menuAboutItemContactHeader;
    this.menuAboutItemEmail = menuAboutItemEmail;
    this.menuAboutItemLicenses = menuAboutItemLicenses;
    this.menuAboutItemPush = menuAboutItemPush;
    this.menuAboutItemTraveTerms = menuAboutItemTraveTerms;
    this.menuAboutItemUserAgreement = menuAboutItemUserAgreement;
    this.menuAboutItemVersion = menuAboutItemVersion;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. Adding the view happens in the next
    // step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAboutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes that view's resource id, so after a break it identifies the
    // failed one. Suppose the first five views are found but menu_about_item_licenses is not. The
    // remaining four lookups are skipped and the message names R.id.menu_about_item_licenses.
    missingId: {
      id = R.id.menu_about_item_business;
      TextView menuAboutItemBusiness = rootView.findViewById(R.id.menu_about_item_business);
      if (menuAboutItemBusiness == null) {
        break missingId;
      }

      id = R.id.menu_about_item_call;
      TextView menuAboutItemCall = rootView.findViewById(R.id.menu_about_item_call);
      if (menuAboutItemCall == null) {
        break missingId;
      }

      id = R.id.menu_about_item_contact_divider;
      View menuAboutItemContactDivider = rootView.findViewById(R.id.menu_about_item_contact_divider);
      if (menuAboutItemContactDivider == null) {
        break missingId;
      }

      id = R.id.menu_about_item_contact_header;
      TextView menuAboutItemContactHeader = rootView.findViewById(R.id.menu_about_item_contact_header);
      if (menuAboutItemContactHeader == null) {
        break missingId;
      }

      id = R.id.menu_about_item_email;
      TextView menuAboutItemEmail = rootView.findViewById(R.id.menu_about_item_email);
      if (menuAboutItemEmail == null) {
        break missingId;
      }

      id = R.id.menu_about_item_licenses;
      TextView menuAboutItemLicenses = rootView.findViewById(R.id.menu_about_item_licenses);
      if (menuAboutItemLicenses == null) {
        break missingId;
      }

      id = R.id.menu_about_item_push;
      // The lookup result is assigned as a SwitchMaterial. A view under this id of some other
      // class therefore fails with ClassCastException instead of yielding null.
      SwitchMaterial menuAboutItemPush = rootView.findViewById(R.id.menu_about_item_push);
      if (menuAboutItemPush == null) {
        break missingId;
      }

      id = R.id.menu_about_item_trave_terms;
      TextView menuAboutItemTraveTerms = rootView.findViewById(R.id.menu_about_item_trave_terms);
      if (menuAboutItemTraveTerms == null) {
        break missingId;
      }

      id = R.id.menu_about_item_user_agreement;
      TextView menuAboutItemUserAgreement = rootView.findViewById(R.id.menu_about_item_user_agreement);
      if (menuAboutItemUserAgreement == null) {
        break missingId;
      }

      id = R.id.menu_about_item_version;
      TextView menuAboutItemVersion = rootView.findViewById(R.id.menu_about_item_version);
      if (menuAboutItemVersion == null) {
        break missingId;
      }

      // All ten children are known to be non-null here. The root must be a ScrollView, or this
      // cast throws ClassCastException.
      return new MenuAboutFragmentBinding((ScrollView) rootView, menuAboutItemBusiness,
          menuAboutItemCall, menuAboutItemContactDivider, menuAboutItemContactHeader,
          menuAboutItemEmail, menuAboutItemLicenses, menuAboutItemPush, menuAboutItemTraveTerms,
          menuAboutItemUserAgreement, menuAboutItemVersion);
    }
    // Reached only through a break. The integer id is turned into its full resource name so the
    // message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
