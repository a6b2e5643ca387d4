/*
 * Error dialog for a pickup-time restriction, titled with the no-cars message, that offers the
 * next steps. With a suggested pickup time it shows the date in the subheader and three buttons:
 * accept that time, change the pickup time, or cancel. Without one it shows a fixed message with
 * change-time and cancel. The pickup time and the previous from-location, read from FORM when the
 * dialog is built, travel in the arguments. onButtonClicked reads both back to choose the delegate
 * call before it dismisses or cancels.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.form.FORM;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.resource.StringKey;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

/**
 * Dialog to prompt message related to time restriction errors.
 */

public class TimeRestrictionErrorDialog extends ModalDialogFragment {

    public interface Delegate {

        void onTimeRestrictionDialogCancel();

        void onTimeRestrictionDialogTimeSelected(DateTime time);

        void onTimeRestrictionDialogChangePickupTime(DateTime pickupTime);

        void onCancelToPrevBooking(BookingLocation prevFromLocation);
    }

    /* Constants */
    public static final String DIALOG_TAG = TimeRestrictionErrorDialog.class.getName();
    public static final String ARGUMENT_PICKUP_TIME = "ARGUMENT_PICKUP_TIME";
    public static final String ARGUMENT_PREV_FROM_LOCATION = "ARGUMENT_PREV_FROM_LOCATION";

    /* Private properties */
    private Delegate delegate;

    public static TimeRestrictionErrorDialog newInstance(DateTime pickupTime) {
        BundleBuilder builder = new BundleBuilder()
                .addHeader(R.string.error_dialog_no_cars_title);

        if (pickupTime != null) {

            // The date uses the compact relative format in the subheader, while the primary button
            // gets only the time of day, formatted in the default locale.
            final StringKey dateString = DateUtil.formatDefaultRelativeDateTime(LandavikDateTimeFormatter.Formatter.CompactDate, pickupTime);
            final StringKey buttonWithTimeString = StringKey.fromValue(JodaDateTimeFormatter.formatTimeDefaultLocale(pickupTime));
            builder = builder.addSubHeader(
                    StringKey.fromId(R.string.region_message_time_format,
                            dateString)
            )
                    .addPrimaryButton(StringKey.fromId(R.string.error_dialog_button_primary_time_restriction_with_time_format, buttonWithTimeString))
                    .addSecondaryButton(StringKey.fromId(R.string.error_dialog_button_primary_time_restriction))
                    .addTertiaryButton(DIALOG_CANCEL);
        } else {
            builder = builder.addSubHeader(R.string.error_dialog_time_restriction_message)
                    .addPrimaryButton(R.string.error_dialog_button_primary_time_restriction)
                    .addSecondaryButton(DIALOG_CANCEL);
        }

        final Bundle bundle = builder.build();
        bundle.putSerializable(ARGUMENT_PICKUP_TIME, pickupTime);
        // Captured when the dialog is built, not when a button is pressed; it may be null, which
        // the neutral branch handles.
        bundle.putSerializable(ARGUMENT_PREV_FROM_LOCATION, FORM.prevFromLocation);
        final TimeRestrictionErrorDialog dialog = new TimeRestrictionErrorDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected boolean attachCallback(final Object callbackTarget) {
        if (callbackTarget instanceof Delegate) {
            delegate = (Delegate) callbackTarget;
            return true;
        }
        return false;
    }

    @Override
    protected void onButtonClicked(@Nonnull final View view, final int which) {

        DateTime pickupTime = (DateTime) getArguments().getSerializable(ARGUMENT_PICKUP_TIME);
        BookingLocation prevFromLocation = (BookingLocation) getArguments().getSerializable(ARGUMENT_PREV_FROM_LOCATION);

        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Positive with a time accepts the suggested time. Without one the same button means
            // change time, so the change call receives null.
            if (pickupTime != null) {
                delegate.onTimeRestrictionDialogTimeSelected(pickupTime);
            } else {
                delegate.onTimeRestrictionDialogChangePickupTime(null);
            }
            dismiss();

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Negative with a time passes it on as the starting point for a change; without a time
            // this is the cancel button.
            if (pickupTime != null) {
                delegate.onTimeRestrictionDialogChangePickupTime(pickupTime);
                dismiss();
            } else {
                cancel();
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            // A neutral button exists only when a pickup time was given. It returns to the
            // previous booking if a previous from-location was captured, and otherwise acts as a
            // plain cancel.
            if (prevFromLocation == null) {
                cancel();
            } else {
                delegate.onCancelToPrevBooking(prevFromLocation);
                dismiss();
            }
        }
    }

    /**
     * Every dismissing branch in onButtonClicked has already called the delegate, so nothing is
     * left to report here.
     */
    @Override
    protected void onDismiss() {
        // NO OP.
    }

    @Override
    protected void onCancel() {
        // The delegate must have been attached by attachCallback before any button is used.
        delegate.onTimeRestrictionDialogCancel();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected View onCreateCustomView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // No custom content; the whole layout comes from getLayoutResourceId.
        return null;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_modal_error;
    }
}
