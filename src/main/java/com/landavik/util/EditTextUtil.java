package com.landavik.util;

import android.text.Editable;
import android.widget.EditText;

public class EditTextUtil {

    /**
     * Listens for changes in the given {@link EditText} and calls the {@link TextChangeListener} when detected.
     * The watcher is detached while the listener runs, so edits made by the listener do not trigger it again.
     */
    public static void addAfterTextChangedListener(EditText editText, TextChangeListener listener) {
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Detached while the listener runs so its own edits do not recurse; it is
                // reattached afterwards even if the text changed.
                editText.removeTextChangedListener(this);
                listener.onTextChanged(editText.getText().toString());
                editText.addTextChangedListener(this);
            }
        });
    }

    public interface TextChangeListener {
        void onTextChanged(String newText);
    }

}
