/*
 * Shows a dialog for an existing discount, using the discount's name as the header and a fixed
 * "about" subheader. When code requests are enabled and the discount is not yet active, it also
 * adds a neutral button. Clicking that button dismisses the dialog and asks the host's Delegate to
 * open code entry. The Delegate arrives through attachCallback, and onViewCreated refuses to go on
 * without it.
 */
package com.landavik.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.api.entity.Discount;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ActiveDiscountDialog extends StandardDialogFragment {

    public static final String DIALOG_TAG = "com.landavik.discount.ActiveDiscountDialog";

    public interface Delegate {

        void onAddCampaignCodeClicked();
    }

    private Delegate delegate;

    @Nonnull
    public static ActiveDiscountDialog newInstance(@Nullable Discount discount,
                                                   boolean requestCodeEnabled,
                                                   boolean isDiscountActive) {

        // The parameter is marked @Nullable, but a null discount is rejected here with
        // IllegalStateException, so callers must check it first.
        if (discount == null) {
            throw new IllegalStateException("Discount can not be null!");
        }

        final BundleBuilder builder = new BundleBuilder()
                .addHeader(StringKey.fromValue(discount.getName()))
                .addSubHeader(R.string.taxi_card_about_header);

        // The button appears only when both conditions hold. For example, requestCodeEnabled true
        // with isDiscountActive false adds it, while an already active discount gets a dialog with
        // no button at all.
        if (requestCodeEnabled && !isDiscountActive) {
            builder.addNeutralButton(R.string.taxi_card_add);
        }

        final ActiveDiscountDialog dialog = new ActiveDiscountDialog();
        dialog.setArguments(builder.build());

        return dialog;
    }

    @Override
    protected boolean attachCallback(@Nullable Object callback) {
        // Only a callback that implements Delegate is stored and reported as accepted with true.
        // Any other object leaves delegate unchanged and returns false.
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
            return true;
        }
        return false;
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int buttonId) {
        dismiss();
        delegate.onAddCampaignCodeClicked();
    }

    @Override
    protected void onCancel() {
        // Unused
    }

    @Override
    protected void onDismiss() {
        // Unused
    }

    @Nullable
    @Override
    protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fails as soon as the view exists if no Delegate host was attached, rather than failing
        // later on the first button click.
        if (delegate == null) {
            throw new IllegalStateException("Dialog delegate can not be null!");
        }
    }
}
