package com.landavik.content.dialog;

import android.os.Bundle;

import com.landavik.R;

/**
 * Generic modal dialog, use this preferably for dialogs that show a message and a primary action followed by a secondary action.
 */
public class GenericActionModalDialog extends GenericModalDialog {

    /**
     * The tag is the fully qualified class name. getDialogTag() is inherited, so it still returns
     * GenericModalDialog's tag and not this one.
     */
    public static final String DIALOG_TAG = GenericActionModalDialog.class.getName();

    /**
     * Fragments are recreated through the no-argument constructor, so configuration must arrive
     * only through setArguments.
     */
    public GenericActionModalDialog() {
        // required empty constructor
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_modal;
    }

    public static GenericActionModalDialog newInstance(final Bundle arguments) {
        final GenericActionModalDialog dialog = new GenericActionModalDialog();
        dialog.setArguments(arguments);
        return dialog;
    }
}
