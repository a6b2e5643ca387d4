/*
 * Binds the add-campaign-code dialog layout, whose root is a Material TextInputLayout wrapping a
 * TextInputEditText. inflate creates the layout without attaching it and calls bind. bind treats
 * the root itself as the input layout and looks up only the edit text by ID. If the edit text is
 * absent, bind throws NullPointerException naming its resource ID; otherwise it returns a holder
 * of the root and both fields.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddCampaignCodeBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * Same object as the root: bind casts rootView rather than finding it by ID, so this and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final TextInputLayout dialogAddCampaignCodeLayout;

  @NonNull
  public final TextInputEditText dialogAddCampaignCodeText;

  private DialogAddCampaignCodeBinding(@NonNull final TextInputLayout rootView,
      @NonNull final TextInputLayout dialogAddCampaignCodeLayout,
      @NonNull final TextInputEditText dialogAddCampaignCodeText) {
    this.rootView = rootView;
    this.dialogAddCampaignCodeLayout = dialogAddCampaignCodeLayout;
    this.dialogAddCampaignCodeText = dialogAddCampaignCodeText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCampaignCodeBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passing no parent leaves layout params unset and the view unattached; the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCampaignCodeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflated detached so the return value is the TextInputLayout root; when attaching, a
    // non-null parent is required for addView.
    final View root = inflater.inflate(R.layout.dialog_add_campaign_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCampaignCodeBinding bind(@NonNull final View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // Cast happens before any lookup, so a root of another type throws ClassCastException before
      // the missing-view check can run.
      final TextInputLayout dialogAddCampaignCodeLayout = (TextInputLayout) rootView;
      id = R.id.dialog_add_campaign_code_text;
      final TextInputEditText dialogAddCampaignCodeText = rootView.findViewById(id);
      if (dialogAddCampaignCodeText == null) {
        break missingId;
      }

      // Passes rootView twice, once as the private root and once as the public layout field, after
      // a second cast of the same object.
      return new DialogAddCampaignCodeBinding((TextInputLayout) rootView, dialogAddCampaignCodeLayout, dialogAddCampaignCodeText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
