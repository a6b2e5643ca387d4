/*
 * Binds the booking_detail layout, a RelativeLayout that contains a NestedScrollView, a
 * LinearLayout, a CardView, a Button, a TextView and two ImageViews, to final typed fields.
 * inflate creates the tree and always finishes in bind. bind resolves the seven required ids one
 * after another and throws on the first absent one, so a returned binding never has a null field.
 * The binding keeps no other state; it only holds references into the view tree it was built from.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

/**
 * Layout file name: booking_detail.xml
 * 
 */
public final class BookingDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. The public fields all point at descendants that bind
   * found inside this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bookingConfirmBookTripButton;

  @NonNull
  public final LinearLayout bookingConfirmItemList;

  @NonNull
  public final NestedScrollView bookingConfirmScrollview;

  @NonNull
  public final TextView bookingEtaTitle;

  @NonNull
  public final CardView etaCardView;

  @NonNull
  public final ImageView etaDetailsIcon;

  @NonNull
  public final ImageView imageViewScrollIndicator;

  private BookingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bookingConfirmBookTripButton, @NonNull LinearLayout bookingConfirmItemList,
      @NonNull NestedScrollView bookingConfirmScrollview, @NonNull TextView bookingEtaTitle,
      @NonNull CardView etaCardView, @NonNull ImageView etaDetailsIcon,
      @NonNull ImageView imageViewScrollIndicator) {
    this.rootView = rootView;
    this.bookingConfirmBookTripButton = bookingConfirmBookTripButton;
    this.bookingConfirmItemList = bookingConfirmItemList;
    this.bookingConfirmScrollview = bookingConfirmScrollview;
    this.bookingEtaTitle = bookingEtaTitle;
    this.etaCardView = etaCardView;
    this.etaDetailsIcon = etaDetailsIcon;
    this.imageViewScrollIndicator = imageViewScrollIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view is created detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view, so root is always the
    // layout's own RelativeLayout and can go straight to bind. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.booking_detail, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps attachment optional; with attachToParent true the parent
      // must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records its id first and breaks out on a null lookup, leaving id pointing at the
    // view that was not found. The order matters only for which id is reported when several are
    // missing: here the book-trip button is checked first.
    missingId: {
      // The ids in this layout mix camelCase and snake_case names, but every field is in
      // camelCase, so booking_confirm_item_list binds to bookingConfirmItemList.
      id = R.id.bookingConfirmBookTripButton;
      Button bookingConfirmBookTripButton = rootView.findViewById(id);
      if (bookingConfirmBookTripButton == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_list;
      LinearLayout bookingConfirmItemList = rootView.findViewById(id);
      if (bookingConfirmItemList == null) {
        break missingId;
      }

      id = R.id.booking_confirm_scrollview;
      NestedScrollView bookingConfirmScrollview = rootView.findViewById(id);
      if (bookingConfirmScrollview == null) {
        break missingId;
      }

      id = R.id.bookingEtaTitle;
      TextView bookingEtaTitle = rootView.findViewById(id);
      if (bookingEtaTitle == null) {
        break missingId;
      }

      id = R.id.etaCardView;
      CardView etaCardView = rootView.findViewById(id);
      if (etaCardView == null) {
        break missingId;
      }

      id = R.id.etaDetailsIcon;
      ImageView etaDetailsIcon = rootView.findViewById(id);
      if (etaDetailsIcon == null) {
        break missingId;
      }

      id = R.id.imageViewScrollIndicator;
      ImageView imageViewScrollIndicator = rootView.findViewById(id);
      if (imageViewScrollIndicator == null) {
        break missingId;
      }

      // All seven views were found. The root cast throws ClassCastException if the view passed in
      // is not a RelativeLayout.
      return new BookingDetailBinding((RelativeLayout) rootView, bookingConfirmBookTripButton,
          bookingConfirmItemList, bookingConfirmScrollview, bookingEtaTitle, etaCardView,
          etaDetailsIcon, imageViewScrollIndicator);
    }
    // getResourceName yields the package:type/entry name of the missing id, which is then appended
    // to the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
