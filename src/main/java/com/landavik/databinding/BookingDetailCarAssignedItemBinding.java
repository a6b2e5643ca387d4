/*
 * Binds the booking_detail_car_assigned_item layout, a LinearLayout root with three TextViews and
 * an ImageView, to typed fields. inflate creates the tree and passes it to bind. bind looks up
 * brand_info, car_info, company_image and title, and throws on the first one that is absent. The
 * container field is the root itself rather than a looked-up child.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

/**
 * Layout file name: booking_detail_car_assigned_item.xml
 * 
 */
public final class BookingDetailCarAssignedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandInfo;

  @NonNull
  public final TextView carInfo;

  @NonNull
  public final ImageView companyImage;

  /**
   * The same object as rootView, because bind assigns it by casting the root instead of calling
   * findViewById.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  private BookingDetailCarAssignedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brandInfo, @NonNull TextView carInfo, @NonNull ImageView companyImage,
      @NonNull LinearLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.brandInfo = brandInfo;
    this.carInfo = carInfo;
    this.companyImage = companyImage;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailCarAssignedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailCarAssignedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves the view detached, so the root handed to bind is the LinearLayout
    // itself and not the parent. A non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.booking_detail_car_assigned_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailCarAssignedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is set before each lookup so that, after a break, it names the view that was missing.
    // A missing brand_info is reported ahead of any later id.
    missingId: {
      id = R.id.brand_info;
      TextView brandInfo = rootView.findViewById(id);
      if (brandInfo == null) {
        break missingId;
      }

      id = R.id.car_info;
      TextView carInfo = rootView.findViewById(id);
      if (carInfo == null) {
        break missingId;
      }

      id = R.id.company_image;
      ImageView companyImage = rootView.findViewById(id);
      if (companyImage == null) {
        break missingId;
      }

      // No lookup and no break here: the root is always available, so container can never be the
      // missing view. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four looked-up views exist. container and the root argument refer to
      // the same view.
      return new BookingDetailCarAssignedItemBinding((LinearLayout) rootView, brandInfo, carInfo,
          companyImage, container, title);
    }
    // Builds the error text from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
