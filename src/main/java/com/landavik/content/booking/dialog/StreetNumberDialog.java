/*
 * Asks the user for the missing street number of an address and writes it back into that address.
 * newInstance checks that the address has no number yet, builds a subheader from street and city,
 * and stores the address in the arguments, where onViewCreated reads it back. Each edit
 * re-validates the text and enables or disables the primary button, and the end icon toggles
 * between a number keyboard and a text keyboard. Confirming by button or by the Done key stores
 * the stripped text and dismisses, but the result reaches the delegate only later, in
 * onHideKeyboard; cancelling reports through onCancel instead.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogSelectStreetnumberBinding;
import com.landavik.resource.StringKey;
import com.landavik.util.EditTextUtil;
import com.landavik.util.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;

/**
 * Dialog to request street number with a dynamic toggle to switch between [0-9] or [0-9a-zA-Z].
 */
public class StreetNumberDialog extends StandardDialogFragment {

    /* Constants */
    public static final String DIALOG_TAG = StreetNumberDialog.class.getName();
    public static final String ARGUMENT_ADDRESS = "ARGUMENT_ADDRESS";

    /* Delegate */
    public interface Delegate {
        void didAddStreetNumberOn(Address address);

        void didCancelStreetNumberDialog();
    }

    /* Private enum */
    enum InputMethod {
        LETTERS,
        DIGITS,
    }

    /* Private properties */
    Address address;
    Delegate delegate;

    private InputMethod inputMethod = InputMethod.DIGITS;
    /**
     * Null until the user confirms a valid number; onHideKeyboard uses that to tell a confirmed
     * close from any other close.
     */
    @Nullable
    private String streetNumber;
    private DialogSelectStreetnumberBinding binding;

    public static StreetNumberDialog newInstance(@Nonnull Address address) {
        String streetNumberAndLetter = address.getStreetNumberAndLetter();
        // Precondition: only an address whose street number is null or empty may be opened here.
        Preconditions.checkState(streetNumberAndLetter == null || streetNumberAndLetter.isEmpty());

        StringKey subHeader;
        // Picks the subheader from whichever parts exist: street "Main St" with city "Springfield"
        // gives "Main St, Springfield", no city gives the street alone, and a city with no street
        // gives the city alone.
        if (address.getStreetName() != null && address.getCity() != null) {
            // e.g.[Streetname], [City]
            subHeader = StringKey.fromValue(String.format("%s, %s", address.getStreetName(), address.getCity()));
        } else if (address.getCity() == null) {
            // e.g. [Streetname]
            subHeader = StringKey.fromValue(address.getStreetName());
        } else {
            // e.g. [City]
            subHeader = StringKey.fromValue(address.getCity());
        }
        final Bundle args = new BundleBuilder()
                .addHeader(R.string.booking_streetnumber_dialog_title)
                .addSubHeader(subHeader)
                .addPrimaryButton(R.string.dialog_next)
                .build();
        StreetNumberDialog dialog = new StreetNumberDialog();
        // The address goes into the arguments so it outlives recreation of the fragment;
        // onViewCreated reads it back from there.
        args.putSerializable(ARGUMENT_ADDRESS, address);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitOnKeyboardHide = true;
    }

    @Override
    @Nullable
    protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSelectStreetnumberBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Re-read from the arguments every time the view is built, so this field always matches
        // the address passed to newInstance.
        address = (Address) getArguments().getSerializable(ARGUMENT_ADDRESS);

        // Stays disabled until streetNumberTextDidChange sees valid text, so an empty field cannot
        // be confirmed by the button.
        setPrimaryButtonEnabled(false);
        binding.selectStreetnumberLayout.setEndIconOnClickListener(v -> didClickChangeInputType());
        // Every new view starts in digit mode and also resets inputMethod, whatever mode was
        // active before.
        setDigits();

        EditTextUtil.addAfterTextChangedListener(binding.selectStreetnumberText, this::streetNumberTextDidChange);
        binding.selectStreetnumberText.setOnEditorActionListener(this::onStreetNumberEditorAction);
    }

    @Override
    protected View getKeyboardFocusView() {
        // Null once onDestroyView has released the binding.
        return binding == null ? null : binding.selectStreetnumberText;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view so the fragment keeps no reference to it after destruction; any later
        // binding access would throw.
        binding = null;
    }

    void setDigits() {
        inputMethod = InputMethod.DIGITS;
        binding.selectStreetnumberText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The icon shows the mode a tap switches to, not the current one; setLetters mirrors this
        // with the "123" icon.
        binding.selectStreetnumberLayout.setEndIconDrawable(R.drawable.ic_abc);
    }

    void setLetters() {
        inputMethod = InputMethod.LETTERS;
        binding.selectStreetnumberText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
        binding.selectStreetnumberLayout.setEndIconDrawable(R.drawable.ic_123);
    }

    /**
     * Two-state toggle that relies on inputMethod matching the keyboard last set by setDigits or
     * setLetters.
     */
    void didClickChangeInputType() {
        switch (inputMethod) {
            case LETTERS:
                setDigits();
                break;
            case DIGITS:
                setLetters();
                break;
        }
    }

    void streetNumberTextDidChange(String text) {
        setPrimaryButtonEnabled(validateStreetNumber(text));
    }

    /**
     * Consumes only the Done action: invalid text then does nothing and the dialog stays open.
     * Other actions return false and keep their default handling.
     */
    boolean onStreetNumberEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (validateStreetNumber(v.getText().toString())) {
                setStreetNumberAndDismiss();
            }
            return true;
        }
        return false;
    }

    private boolean validateStreetNumber(String text) {
        if (text == null) {
            return false;
        }
        // Spaces are ignored, so "12 B" is checked as "12B" and passes, "12-B" fails, and "   "
        // becomes empty and fails. The empty test is needed because Commons Lang counts an empty
        // string as alphanumeric. The check is the same in both input modes.
        text = text.replace(" ", "");
        return !text.isEmpty() && StringUtils.isAlphanumeric(text);
    }

    @Override
    protected boolean attachCallback(Object callbackTarget) {
        if (callbackTarget instanceof Delegate) {
            delegate = (Delegate) callbackTarget;
            return true;
        }
        return false;
    }

    @Override
    protected void onButtonClicked(@Nonnull final View view, final int which) {
        setStreetNumberAndDismiss();
    }

    private void setStreetNumberAndDismiss() {
        // Stores the stripped value, so "12 B" becomes "12B"; this non-null value is what
        // onHideKeyboard later writes into the address.
        streetNumber = binding.selectStreetnumberText.getText().toString().replace(" ", "");
        dismiss();
    }

    @Override
    protected void onDismiss() {
        // Nothing to do here. Will be handled in onHideKeyboard instead.
    }

    @Override
    protected void onCancel() {
        // Needs a delegate set by attachCallback; the same holds for onHideKeyboard.
        delegate.didCancelStreetNumberDialog();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected void onHideKeyboard() {
        super.onHideKeyboard();

        // Null means the dialog closed without a confirmed number, so nothing is written or
        // reported.
        if (streetNumber != null) {
            address.setStreetNumberAndLetter(streetNumber);
            delegate.didAddStreetNumberOn(address);
        }
    }
}
