/*
 * Edits a short message for the driver, prefilled from the arguments, with input capped at 140
 * characters and a live counter. A TextWatcher updates the counter while the user types. The save
 * button compares the text with the starting message, calls the Delegate only when it changed, and
 * dismisses either way. Analytics record opening, confirming and cancelling.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogMessageToDriverBinding;

import javax.annotation.Nonnull;

public class MessageToDriverDialog extends StandardDialogFragment {

    public final static String DIALOG_TAG = MessageToDriverDialog.class.getName();
    private static final String BUNDLE_KEY_INITIAL_MESSAGE = "com.landavik.content.booking.dialog.INITIAL_MESSAGE";

    /**
     * This limit drives both the input length filter and the counter. The counter switches to the
     * error color once the length reaches it.
     */
    private static final int MAXIMUM_CHARACTERS_LIMIT = 140;

    private DialogMessageToDriverBinding binding;
    private MessageToDriverDialog.Delegate delegate;
    /**
     * Holds the text the dialog started with. onButtonClicked compares the current text against it
     * and updates it after a change.
     */
    @Nonnull
    private String initialMessage = "";

    @Nonnull
    public static MessageToDriverDialog newInstance(@Nonnull String message) {
        // Only a primary save button is configured, with no header or sub-header.
        Bundle args = new BundleBuilder()
                .addPrimaryButton(R.string.dialog_save)
                .build();
        args.putString(BUNDLE_KEY_INITIAL_MESSAGE, message);
        MessageToDriverDialog dialog = new MessageToDriverDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected boolean attachCallback(Object context) {
        if (context instanceof MessageToDriverDialog.Delegate) {
            delegate = (MessageToDriverDialog.Delegate) context;
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitOnKeyboardHide = true;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogMessageToDriverBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.track(AnalyticsKey.DRIVER_MESSAGE_OPEN);
        if (savedInstanceState == null) {
            initialMessage = requireArguments().getString(BUNDLE_KEY_INITIAL_MESSAGE, "");
            // The watcher is attached before setText, so a prefilled message already shows its
            // counter; for example, "Gate 3" shows a count of 6. The cursor is then moved to the
            // end of the text.
            binding.streetnumberEdittext.addTextChangedListener(onTextChangedListener);
            binding.streetnumberEdittext.setText(initialMessage);
            binding.streetnumberEdittext.setSelection(binding.streetnumberEdittext.getText().length());
            binding.streetnumberEdittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXIMUM_CHARACTERS_LIMIT)});
        }
    }

    @Override
    protected View getKeyboardFocusView() {
        return binding == null ? null : binding.streetnumberEdittext;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int which) {
        // Saving without a Delegate is treated as a programming error.
        if (delegate == null) {
            throw new IllegalStateException("MessageToDriverDialog have to have a listener assigned.");
        }
        AnalyticsManager.track(AnalyticsKey.DRIVER_MESSAGE_CONFIRM);
        String userMessage = binding.streetnumberEdittext.getText().toString();

        // The watcher is detached before dismissal, so no further counter updates run.
        binding.streetnumberEdittext.removeTextChangedListener(onTextChangedListener);
        // Unchanged text, such as "Gate 3" left as it was, just closes the dialog. The delegate
        // hears only about real changes, including clearing the text to empty.
        if (initialMessage.equals(userMessage)) {
            dismiss();
        } else {
            initialMessage = userMessage;
            delegate.onMessageToDriverMessageChanged(userMessage);
            dismiss();
        }
    }

    @Override
    protected void onCancel() {
        AnalyticsManager.track(AnalyticsKey.DRIVER_MESSAGE_CANCEL);
    }

    @Override
    protected void onDismiss() {
        // Intentionally left blank
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    private final TextWatcher onTextChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text hides the counter completely. Otherwise, 140 characters show the count in
            // the error color, while 139 show it in the faded color.
            int currentCount = editable.length();
            if (currentCount > 0) {

                // The counter pattern is filled with the current count and the limit, both passed
                // as strings.
                binding.labelCharacterLimit.setText(String.format(getString(R.string.driver_message_counter_format), String.valueOf(currentCount), String.valueOf(MAXIMUM_CHARACTERS_LIMIT)));

                final int textColor;
                if (currentCount >= MAXIMUM_CHARACTERS_LIMIT) {
                    textColor = ContextCompat.getColor(requireContext(), R.color.cab_text_error);
                } else {
                    textColor = ContextCompat.getColor(requireContext(), R.color.cab_text_faded);
                }

                binding.labelCharacterLimit.setTextColor(textColor);
                binding.labelCharacterLimit.setVisibility(View.VISIBLE);
            } else {
                binding.labelCharacterLimit.setVisibility(View.GONE);
            }
        }
    };

    public interface Delegate {
        void onMessageToDriverMessageChanged(String message);
    }
}
