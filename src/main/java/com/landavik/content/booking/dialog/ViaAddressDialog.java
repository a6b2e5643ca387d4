/*
 * Shows a dialog for one via address, with its title in the header and change and remove buttons.
 * The chosen action is reported to a parent that implements Delegate. newInstance packs the header
 * and the button labels into the fragment arguments. attachCallback keeps the parent as the
 * delegate only if it implements Delegate. A button click is routed by id and the dialog then
 * dismisses itself, while a cancel is passed on only when a delegate is set.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.models.address.StreetLocation;
import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;

public class ViaAddressDialog extends StandardDialogFragment {

    /**
     * These ids are compared with the buttonId passed to onButtonClicked; change is added as the
     * positive button and remove as the negative one.
     */
    private static final int BOOKING_VIA_BUTTON_CHANGE = 0;
    private static final int BOOKING_VIA_BUTTON_REMOVE = 1;

    @SuppressWarnings("WeakerAccess")
    public static final String DIALOG_TAG = ViaAddressDialog.class.getName();

    public static ViaAddressDialog newInstance(StreetLocation location) {
        // The header is a format string with the location's title filled in, so location must be
        // non-null.
        final Bundle args =
                new StandardDialogFragment.BundleBuilder()
                    .addHeader(StringKey.fromId(R.string.booking_via_edit_dialog_message_format,
                            StringKey.fromValue(location.getTitle())))
                    .addPositiveButton(R.string.booking_via_change)
                    .addNegativeButton(R.string.booking_via_remove)
                    .build();

        final ViaAddressDialog fragment = new ViaAddressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private Delegate delegate;

    @Override
    protected boolean attachCallback(Object parent) {
        if (parent instanceof Delegate) {
            delegate = (Delegate) parent;
            return true;
        }
        return false;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no custom body; the dialog consists of the header and the two buttons.
        return null;
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int buttonId) {
        // A click with no delegate fails fast instead of dismissing without telling anyone.
        if (delegate == null) {
            throw new IllegalStateException("delegate must be set");
        }

        // Any other button id falls through without a callback but still dismisses the dialog.
        switch (buttonId) {
            case BOOKING_VIA_BUTTON_CHANGE:
                delegate.onViaAddressDialogChangeClicked();
                break;

            case BOOKING_VIA_BUTTON_REMOVE:
                delegate.onViaAddressDialogRemovedClicked();
                break;
        }
        dismiss();
    }

    @Override
    protected void onCancel() {
        // A cancel can arrive before any delegate is attached, so it is reported only when one
        // exists.
        if (delegate != null) {
            delegate.onViaAddressDialogCanceled();
        }
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    public interface Delegate {
        void onViaAddressDialogChangeClicked();
        void onViaAddressDialogRemovedClicked();
        void onViaAddressDialogCanceled();
    }

}
