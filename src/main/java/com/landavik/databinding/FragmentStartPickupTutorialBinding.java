/*
 * Holds the five views of the pickup tutorial layout, R.layout.fragment_start_pickup_tutorial, as
 * final fields. inflate builds the layout and passes its root to bind. bind looks up each view in
 * order and throws on the first one missing, so a returned binding always has every field set.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class FragmentStartPickupTutorialBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind requires the root to be a ScrollView, otherwise its final
   * cast throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button startPickupTutorialButton;

  @NonNull
  public final ProgressBar startPickupTutorialButtonProgress;

  @NonNull
  public final TextView startPickupTutorialDescription;

  @NonNull
  public final TextView startPickupTutorialHeader;

  @NonNull
  public final ImageView startPickupTutorialImage;

  private FragmentStartPickupTutorialBinding(@NonNull ScrollView rootView,
      @NonNull Button startPickupTutorialButton,
      @NonNull ProgressBar startPickupTutorialButtonProgress,
      @NonNull TextView startPickupTutorialDescription,
      @NonNull TextView startPickupTutorialHeader, @NonNull ImageView startPickupTutorialImage) {
    this.rootView = rootView;
    this.startPickupTutorialButton = startPickupTutorialButton;
    this.startPickupTutorialButtonProgress = startPickupTutorialButtonProgress;
    this.startPickupTutorialDescription = startPickupTutorialDescription;
    this.startPickupTutorialHeader = startPickupTutorialHeader;
    this.startPickupTutorialImage = startPickupTutorialImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartPickupTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartPickupTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Passing attachToRoot false keeps the return value
    // the layout root, so bind receives it.
    View root = inflater.inflate(R.layout.fragment_start_pickup_tutorial, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With five lookups, a layout lacking both the header and the image reports
   * start_pickup_tutorial_header, the earlier of the two in this order.
   */
  @NonNull
  public static FragmentStartPickupTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Set before each lookup so the labelled break leaves the failing id behind for the message.
      id = R.id.start_pickup_tutorial_button;
      Button startPickupTutorialButton = rootView.findViewById(id);
      if (startPickupTutorialButton == null) {
        break missingId;
      }

      id = R.id.start_pickup_tutorial_button_progress;
      ProgressBar startPickupTutorialButtonProgress = rootView.findViewById(id);
      if (startPickupTutorialButtonProgress == null) {
        break missingId;
      }

      id = R.id.start_pickup_tutorial_description;
      TextView startPickupTutorialDescription = rootView.findViewById(id);
      if (startPickupTutorialDescription == null) {
        break missingId;
      }

      id = R.id.start_pickup_tutorial_header;
      TextView startPickupTutorialHeader = rootView.findViewById(id);
      if (startPickupTutorialHeader == null) {
        break missingId;
      }

      id = R.id.start_pickup_tutorial_image;
      ImageView startPickupTutorialImage = rootView.findViewById(id);
      if (startPickupTutorialImage == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new FragmentStartPickupTutorialBinding((ScrollView) rootView,
          startPickupTutorialButton, startPickupTutorialButtonProgress, startPickupTutorialDescription,
          startPickupTutorialHeader, startPickupTutorialImage);
    }
    // getResourceName converts the id into package:id/entry text and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
