/*
 * Wraps the dialog_edit_favorite layout: a LinearLayout root with a header of icon, title and
 * description, plus three ImageButtons named fav, home and work. Callers reach an instance through
 * inflate or bind. bind resolves all six children in a fixed order and throws on the first absent
 * one, so the private constructor never receives null and every public field stays set.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogEditFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editFavoritesHeaderDescription;

  @NonNull
  public final ImageView editFavoritesHeaderIcon;

  @NonNull
  public final TextView editFavoritesHeaderTitle;

  /**
   * The three button fields come from independent lookups; nothing here links them or sets
   * listeners, so wiring them is up to the caller.
   */
  @NonNull
  public final ImageButton favButton;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final ImageButton workButton;

  private DialogEditFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editFavoritesHeaderDescription, @NonNull ImageView editFavoritesHeaderIcon,
      @NonNull TextView editFavoritesHeaderTitle, @NonNull ImageButton favButton,
      @NonNull ImageButton homeButton, @NonNull ImageButton workButton) {
    this.rootView = rootView;
    this.editFavoritesHeaderDescription = editFavoritesHeaderDescription;
    this.editFavoritesHeaderIcon = editFavoritesHeaderIcon;
    this.editFavoritesHeaderTitle = editFavoritesHeaderTitle;
    this.favButton = favButton;
    this.homeButton = homeButton;
    this.workButton = workButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Omitting parent means the root's layout_ attributes from the XML are not applied, since no
    // container exists to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_favorite, parent, false);
    // The root is added only when requested, and then parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_favorites_header_description;
      TextView editFavoritesHeaderDescription = rootView.findViewById(id);
      if (editFavoritesHeaderDescription == null) {
        break missingId;
      }

      id = R.id.edit_favorites_header_icon;
      ImageView editFavoritesHeaderIcon = rootView.findViewById(id);
      if (editFavoritesHeaderIcon == null) {
        break missingId;
      }

      id = R.id.edit_favorites_header_title;
      TextView editFavoritesHeaderTitle = rootView.findViewById(id);
      if (editFavoritesHeaderTitle == null) {
        break missingId;
      }

      id = R.id.fav_button;
      ImageButton favButton = rootView.findViewById(id);
      if (favButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      ImageButton homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.work_button;
      ImageButton workButton = rootView.findViewById(id);
      if (workButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogEditFavoriteBinding((LinearLayout) rootView, editFavoritesHeaderDescription,
          editFavoritesHeaderIcon, editFavoritesHeaderTitle, favButton, homeButton, workButton);
    }
    // For example, if the home and work buttons are both missing, id was last set to home_button
    // when the break ran, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
