/*
 * Reports the modal dialog's button clicks, cancel and dismiss to a GenericDialogCallback, and
 * labels each report with the tag the dialog was shown with. The callback arrives through
 * attachCallback, which BaseDialogFragment calls with the host context in onAttach and with each
 * object given to attachCallbacks. No custom view is supplied, so only the header, the sub-header
 * and the buttons appear.
 */
package com.landavik.content.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import javax.annotation.Nonnull;

public abstract class GenericModalDialog extends ModalDialogFragment {

    public static final String DIALOG_TAG = GenericModalDialog.class.getName();

    public GenericModalDialog() {
        // required empty constructor
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected View onCreateCustomView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // A null return makes ModalDialogFragment hide the custom layout container.
        return null;
    }

    @Override
    protected boolean attachCallback(Object listener) {
        if (listener instanceof GenericDialogCallback) {
            setGenericDialogCallback((GenericDialogCallback) listener);
            return true;
        }
        return false;
    }

    @Override
    public void onButtonClicked(@Nonnull final View view, int buttonIndex) {
        if (null != genericDialogCallback) {
            // The tag is null if show() was never called, and it becomes "" here because the
            // callback parameter is @Nonnull.
            genericDialogCallback.onGenericDialogButtonClicked(null == getInternalTag() ? "" : getInternalTag(), view, buttonIndex);
        }
        // The click is reported before dismissing, so the callback sees the button click before
        // the dismissed notification that follows.
        dismiss();
    }

    @Override
    protected void onCancel() {
        if (null != genericDialogCallback) {
            genericDialogCallback.onGenericDialogCancelled(null == getInternalTag() ? "" : getInternalTag());
        }
    }

    @Override
    protected void onDismiss() {
        if (null != genericDialogCallback) {
            genericDialogCallback.onGenericDialogDismissed(null == getInternalTag() ? "" : getInternalTag());
        }
    }
}
