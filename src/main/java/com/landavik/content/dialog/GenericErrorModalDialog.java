/*
 * An error variant of the generic modal dialog that differs only in inflating the error layout.
 * newInstance stores the given arguments, which ModalDialogFragment reads for its header and
 * button style.
 */
package com.landavik.content.dialog;

import android.os.Bundle;

import com.landavik.R;

/**
 * Generic modal dialog for error dialogs with at most 3 buttons
 */
public class GenericErrorModalDialog extends GenericModalDialog {

    public static final String DIALOG_TAG = GenericErrorModalDialog.class.getName();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_modal_error;
    }

    /**
     * Pass the bundle from ModalDialogFragment.BundleBuilder.build(), because onViewCreated reads
     * the dialog style from these arguments.
     */
    public static GenericErrorModalDialog newInstance(final Bundle arguments) {
        final GenericErrorModalDialog dialog = new GenericErrorModalDialog();
        dialog.setArguments(arguments);
        return dialog;
    }
}
