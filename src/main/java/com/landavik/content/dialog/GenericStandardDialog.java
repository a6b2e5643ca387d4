package com.landavik.content.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import javax.annotation.Nonnull;

/**
 * Generic dialog, use this preferably for simple dialogs that show a message and a primary action followed by a secondary action.
 * For dialogs that need more content then simply text (fields, images etc), a custom dialog will need to be created.
 */
public class GenericStandardDialog extends StandardDialogFragment {

    public static final String DIALOG_TAG = GenericStandardDialog.class.getName();

    public GenericStandardDialog() {
        // required empty constructor
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected View onCreateCustomView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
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
            // getTag() is null until a manager has added the fragment, so an empty string is
            // passed instead. After the callback, the dialog dismisses itself.
            genericDialogCallback.onGenericDialogButtonClicked(null == getTag() ? "" : getTag(), view, buttonIndex);
        }
        dismiss();
    }

    @Override
    protected void onCancel() {
        if (null != genericDialogCallback) {
            genericDialogCallback.onGenericDialogCancelled(null == getTag() ? "" : getTag());
        }
    }

    @Override
    protected void onDismiss() {
        if (null != genericDialogCallback) {
            genericDialogCallback.onGenericDialogDismissed(null == getTag() ? "" : getTag());
        }
    }

    /**
     * Arguments should come from ModalDialogFragment.BundleBuilder or an equivalent source.
     */
    public static GenericStandardDialog newInstance(final Bundle arguments) {
        final GenericStandardDialog dialog = new GenericStandardDialog();
        dialog.setArguments(arguments);
        return dialog;
    }
}
