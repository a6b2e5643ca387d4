/*
 * Builds a modal error dialog for when no booking quota is left, and can offer to book again at a
 * given pickup time. newInstance picks the header, message and button texts through BundleBuilder,
 * using formatted texts when a time is given, and stores that time both on the instance and in the
 * arguments. The primary button hands the time to the attached Delegate and then dismisses the
 * dialog. The secondary button calls cancel(), and onCancel reports onNoQuotaDialogCancel.
 * attachCallback must have attached a Delegate before any button is pressed, because both paths
 * call it without a null check.
 */
package com.landavik.content.booking.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.resource.StringKey;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class NoQuotaErrorDialog extends ModalDialogFragment {
  public static final String DIALOG_TAG = "com.landavik.content.booking.dialog.NoQuotaErrorDialog";
  private static final String ARG_PICKUP_TIME = "pickupTime";

  /**
   * Set only by attachCallback. It stays null if the host is not a Delegate, and both button paths
   * and onCancel dereference it without checking.
   */
  @Nullable private Delegate delegate;
  /**
   * Null either when no time was offered or when the instance was created through the no-argument
   * constructor. onButtonClicked restores it from the arguments in that case.
   */
  @Nullable private DateTime pickupTime;

  public interface Delegate {
    /**
     * This dialog will be closed once this method is called.
     * @param time a new booking will be made for this time
     */
    void onNoQuotaDialogTimeSelected(@Nullable DateTime time);

    void onNoQuotaDialogCancel();
  }

  public NoQuotaErrorDialog() { }

  /**
   * Create the dialog, offering a booking at the given time when one is set
   * @return the created dialog
   */
  public static NoQuotaErrorDialog newInstance(@Nullable DateTime displayTime) {
    BundleBuilder builder = new BundleBuilder().addHeader(R.string.error_dialog_no_cars_title);
    BundleBuilder builderWithButtons = null;

    if (displayTime != null) {
      // The message shows the date formatted relative in CompactDate style, while the primary
      // button text shows only the time, formatted in the default locale.
      StringKey formattedDate = DateUtil.formatDefaultRelativeDateTime(LandavikDateTimeFormatter.Formatter.CompactDate, displayTime);
      StringKey formattedTime = StringKey.fromValue(JodaDateTimeFormatter.formatTimeDefaultLocale(displayTime));

      builderWithButtons =
        builder.addSubHeader(StringKey.fromId(R.string.error_dialog_no_quota_message_with_time_format, formattedDate))
          .addPrimaryButton(StringKey.fromId(R.string.error_dialog_button_primary_no_quota_with_time_format, formattedTime))
          .addSecondaryButton(DIALOG_CANCEL);
    } else {
      builderWithButtons = builder.addSubHeader(R.string.error_dialog_no_quota_message)
        .addPrimaryButton(R.string.error_dialog_button_primary_no_quota)
        .addSecondaryButton(DIALOG_CANCEL);
    }

    NoQuotaErrorDialog dialog = new NoQuotaErrorDialog();
    Bundle args = builderWithButtons.build();
    // When no time is given this stores null under the key, so a later read also yields null.
    args.putSerializable(ARG_PICKUP_TIME, displayTime);
    dialog.setArguments(args);
    // The time is kept on the instance and in the arguments bundle, so a recreated dialog still
    // carries it.
    dialog.pickupTime = displayTime;

    return dialog;
  }

  @Override
  protected boolean attachCallback(Object fragment) {
    if (fragment instanceof Delegate) {
      delegate = (Delegate)fragment;
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void onButtonClicked(@Nonnull View view, int button) {
    if (button == AlertDialog.BUTTON_POSITIVE) {
      // After recreation the field is empty, so the time is read back from the arguments. If no
      // time was ever offered it stays null, and the delegate receives null.
      if (pickupTime == null && getArguments() != null) {
        pickupTime = (DateTime) getArguments().getSerializable(ARG_PICKUP_TIME);
      }
      //noinspection ConstantConditions
      delegate.onNoQuotaDialogTimeSelected(pickupTime);
      // Dismissing only after the delegate call matches the Delegate contract that the dialog
      // closes once the time is selected.
      dismiss();
    } else if (button == AlertDialog.BUTTON_NEGATIVE) {
      cancel();
    }
  }

  @Override
  protected void onCancel() {
    //noinspection ConstantConditions
    delegate.onNoQuotaDialogCancel();
  }

  @Override
  protected void onDismiss() { }

  @Override
  public String getDialogTag() {
    return DIALOG_TAG;
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.dialog_modal_error;
  }

  @Override
  protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    return null;
  }
}
