/*
 * Binds the dialog_location_unavailable layout to typed references for its ConstraintLayout root,
 * a globe icon, a message text and a pick-address button. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the icon, then the message, then the button, and
 * throws a NullPointerException naming the first ID it cannot find. The private constructor means
 * every instance holds all three children.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogLocationUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView globeIcon;

  @NonNull
  public final TextView locationMessage;

  @NonNull
  public final Button locationUnavailablePickAddress;

  private DialogLocationUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView globeIcon, @NonNull TextView locationMessage,
      @NonNull Button locationUnavailablePickAddress) {
    this.rootView = rootView;
    this.globeIcon = globeIcon;
    this.locationMessage = locationMessage;
    this.locationUnavailablePickAddress = locationUnavailablePickAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true, the root is added to the parent afterwards,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_location_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationUnavailableBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The icon is checked first, so if every child is missing, the message names
      // R.id.globe_icon.
      id = R.id.globe_icon;
      ImageView globeIcon = rootView.findViewById(id);
      if (globeIcon == null) {
        break missingId;
      }

      id = R.id.location_message;
      TextView locationMessage = rootView.findViewById(id);
      if (locationMessage == null) {
        break missingId;
      }

      // Checked last, so reaching the return below proves all three IDs exist under the root.
      id = R.id.location_unavailable_pick_address;
      Button locationUnavailablePickAddress = rootView.findViewById(id);
      if (locationUnavailablePickAddress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException after
      // the lookups succeed.
      return new DialogLocationUnavailableBinding((ConstraintLayout) rootView, globeIcon,
          locationMessage, locationUnavailablePickAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
