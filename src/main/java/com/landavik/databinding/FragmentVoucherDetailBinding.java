/*
 * Binds the voucher-detail layout to twelve final fields. These are two Guidelines, title and
 * message TextViews for voucher and payment info, the price, expiry date and FAQ texts, a
 * background ImageView and a plain View. The twelfth is the root ConstraintLayout, exposed a
 * second time as voucherDetailLayout. inflate loads R.layout.fragment_voucher_detail and hands it
 * to bind, which looks up eleven children by ID and fails on the first that is absent.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class FragmentVoucherDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView paymentDetailInfoMessage;

  @NonNull
  public final TextView paymentInfoTitle;

  /**
   * Typed as plain View, so its lookup cannot fail on a type mismatch, only on a missing ID.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView voucherBackground;

  @NonNull
  public final TextView voucherDetailInfoMessage;

  /**
   * Holds the same object as rootView, since bind fills both from the view it is given.
   */
  @NonNull
  public final ConstraintLayout voucherDetailLayout;

  @NonNull
  public final TextView voucherExpiryDate;

  @NonNull
  public final TextView voucherInfoFaq;

  @NonNull
  public final TextView voucherInfoTitle;

  @NonNull
  public final TextView voucherPrice;

  /**
   * voucherDetailLayout is passed the same ConstraintLayout as rootView, and seven parameters are
   * TextViews. Argument order must therefore match the fields exactly, or views end up under the
   * wrong names.
   */
  private FragmentVoucherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView paymentDetailInfoMessage, @NonNull TextView paymentInfoTitle,
      @NonNull View view, @NonNull ImageView voucherBackground,
      @NonNull TextView voucherDetailInfoMessage, @NonNull ConstraintLayout voucherDetailLayout,
      @NonNull TextView voucherExpiryDate, @NonNull TextView voucherInfoFaq,
      @NonNull TextView voucherInfoTitle, @NonNull TextView voucherPrice) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.paymentDetailInfoMessage = paymentDetailInfoMessage;
    this.paymentInfoTitle = paymentInfoTitle;
    this.view = view;
    this.voucherBackground = voucherBackground;
    this.voucherDetailInfoMessage = voucherDetailInfoMessage;
    this.voucherDetailLayout = voucherDetailLayout;
    this.voucherExpiryDate = voucherExpiryDate;
    this.voucherInfoFaq = voucherInfoFaq;
    this.voucherInfoTitle = voucherInfoTitle;
    this.voucherPrice = voucherPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voucher_detail, parent, false);
    // A true attachToParent requires a non-null parent. The inflate call itself never attaches, so
    // root is the new tree that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw with id still set to the missing view. Checks run by field
    // name as written, so the earliest absent view in that order is the one reported.
    missingId: {
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.payment_detail_info_message;
      TextView paymentDetailInfoMessage = rootView.findViewById(id);
      if (paymentDetailInfoMessage == null) {
        break missingId;
      }

      id = R.id.payment_info_title;
      TextView paymentInfoTitle = rootView.findViewById(id);
      if (paymentInfoTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.voucher_background;
      ImageView voucherBackground = rootView.findViewById(id);
      if (voucherBackground == null) {
        break missingId;
      }

      id = R.id.voucher_detail_info_message;
      TextView voucherDetailInfoMessage = rootView.findViewById(id);
      if (voucherDetailInfoMessage == null) {
        break missingId;
      }

      // The root's own ID is not looked up; the view passed in is cast directly. This step has no
      // null check and throws ClassCastException if the root is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout voucherDetailLayout = (ConstraintLayout) rootView;

      id = R.id.voucher_expiry_date;
      TextView voucherExpiryDate = rootView.findViewById(id);
      if (voucherExpiryDate == null) {
        break missingId;
      }

      id = R.id.voucher_info_faq;
      TextView voucherInfoFaq = rootView.findViewById(id);
      if (voucherInfoFaq == null) {
        break missingId;
      }

      id = R.id.voucher_info_title;
      TextView voucherInfoTitle = rootView.findViewById(id);
      if (voucherInfoTitle == null) {
        break missingId;
      }

      id = R.id.voucher_price;
      TextView voucherPrice = rootView.findViewById(id);
      if (voucherPrice == null) {
        break missingId;
      }

      // rootView is cast again here; by this point the same cast above has already succeeded.
      return new FragmentVoucherDetailBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, paymentDetailInfoMessage, paymentInfoTitle, view, voucherBackground,
          voucherDetailInfoMessage, voucherDetailLayout, voucherExpiryDate, voucherInfoFaq,
          voucherInfoTitle, voucherPrice);
    }
    // A missing price view, for instance, yields a message ending in id/voucher_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
