/*
 * A phone-number field on a Material TextInputLayout that divides its work with
 * PhoneNumberInputFieldUseCase. Setting a country code goes to the use case. The use case then
 * calls back through the PhoneNumberView methods to set the flag or "+code" prefix, the hint and
 * the formatting watcher for the region. Every text edit is reported to the Delegate together with
 * a validity check against the use case's current code, and taps on the flag or the prefix ask the
 * Delegate to pick a country. The numeric country code survives state restoration through
 * SavedState.
 */
package com.landavik.customviews;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landavik.R;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.booking.dialog.SupportedCountries;
import com.landavik.util.EditTextUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberInputField extends ConstraintLayout implements PhoneNumberView {

    /**
     * Holds the prefix string last passed to updateCountryCode, such as "+47".
     * displayCountryCodeLabel reuses it, so it stays null until updateCountryCode has run.
     */
    private String countryCode;
    private PhoneNumberInputFieldUseCase phoneNumberInputUseCase;
    /**
     * The watcher is kept so it can be detached before another region's watcher is attached.
     */
    private TextWatcher phoneNumberFormattingTextWatcher;

    protected TextInputEditText phoneText;
    protected TextInputLayout phoneLayout;

    private Delegate delegate;

    public interface Delegate {
        void onClickCountry();
        void onPhoneNumberUpdated(String phoneNumber, boolean valid);
        void onCountryCodeUpdated(final int countryCode);
    }

    public PhoneNumberInputField(Context context) {
        this(context, null);
    }

    public PhoneNumberInputField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneNumberInputField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.phone_number_input_field, this);
        phoneLayout = findViewById(R.id.phone_number_layout);
        phoneText = findViewById(R.id.phone_number_text);
        // The use case gets this view as its PhoneNumberView and drives the flag, prefix and hint
        // through it.
        phoneNumberInputUseCase = new PhoneNumberInputFieldUseCase(this, new SupportedCountries(getContext()));

        phoneLayout.setStartIconOnClickListener(view -> {
            if (delegate != null) {
                delegate.onClickCountry();
            }
        });

        // Resolves the theme's selectable background so the prefix text gives touch feedback when
        // tapped, like the start icon.
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        phoneLayout.getPrefixTextView().setBackgroundResource(outValue.resourceId);
        phoneLayout.getPrefixTextView().setOnClickListener(view -> {
            if (delegate != null) {
                delegate.onClickCountry();
            }
        });

        // After every edit the delegate receives the raw text and whether it parses as valid for
        // the currently stored country code.
        EditTextUtil.addAfterTextChangedListener(phoneText, code -> {
            if (delegate != null) {
                delegate.onPhoneNumberUpdated(code, phoneNumberInputUseCase.isValidPhoneNumber(code, phoneNumberInputUseCase.getCountryCode()));
            }
        });
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only the numeric country code is added on top of the superclass state.
        savedState.countryCode = phoneNumberInputUseCase.getCountryCode();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object built by onSaveInstanceState. Reapplying the code reruns the
        // use case, which rebuilds the flag, prefix, hint and formatter, and only then is the
        // delegate told.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCountryCode(savedState.countryCode);
        if (delegate != null) {
            delegate.onCountryCodeUpdated(savedState.countryCode);
        }
    }

    public void setCountryCode(final int countryCode) {
        phoneNumberInputUseCase.setCountryCode(countryCode);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void showError(String errorMessage) {
        phoneLayout.setError(errorMessage);
    }

    @Override
    public void setCountryFlag(int flagResource) {
        phoneLayout.setStartIconDrawable(flagResource);
    }

    @Override
    public void displayCountryFlag(boolean show) {
        phoneLayout.setStartIconVisible(show);
    }

    @Override
    public void displayCountryCodeLabel(boolean show) {
        // When hidden, the prefix is set to empty text. When shown, it uses the stored countryCode
        // string.
        phoneLayout.setPrefixText(show ? countryCode : "");
    }

    @Override
    public void updateCountryCode(String countryCode) {
        this.countryCode = countryCode;
        phoneLayout.setPrefixText(countryCode);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        // If parsing yields null, the raw input is shown unchanged. Otherwise it is rewritten in
        // NATIONAL format for the selected country.
        Phonenumber.PhoneNumber parsedPhoneNumber = getParsedPhoneNumber(phoneNumber, phoneNumberInputUseCase.getCountryCode());
        if (parsedPhoneNumber == null) {
            phoneText.setText(phoneNumber);
        } else {
            final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            String formattedPhoneNumber = phoneNumberUtil.format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            phoneText.setText(formattedPhoneNumber);
        }
    }

    public int getCountryCode() {
        return phoneNumberInputUseCase.getCountryCode();
    }

    /**
     * Static so the same parsing can be used without an instance; it forwards to
     * PhoneNumbersHelper.
     */
    public static Phonenumber.PhoneNumber getParsedPhoneNumber(String phoneNumber, int countryCode) {
        return PhoneNumbersHelper.parsePhoneNumber(phoneNumber, countryCode);
    }

    @Override
    public void setPhoneNumberHint(String hint) {
        phoneLayout.setPlaceholderText(hint);
    }

    @Override
    public void removePhoneNumberHint() {
        phoneLayout.setPlaceholderText("");
    }

    @Override
    public void updatePhoneNumberInputCountryCode(String regionCode) {
        // The previous watcher is removed first, so formatting for an old region does not run
        // alongside the new one.
        removePhoneNumberFormatting();
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(regionCode);
        phoneText.addTextChangedListener(phoneNumberFormattingTextWatcher);
    }

    @Override
    public void removePhoneNumberFormatting() {
        // The null check covers calls made before any region watcher was ever attached.
        if (phoneNumberFormattingTextWatcher != null) {
            phoneText.removeTextChangedListener(phoneNumberFormattingTextWatcher);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state is passed on to the input layout as well, not only to this container.
        super.setEnabled(enabled);
        phoneLayout.setEnabled(enabled);
    }

    /**
     * Extends the framework view state with the country code. writeToParcel and the Parcel
     * constructor must write and read the fields in the same order.
     */
    private static class SavedState extends View.BaseSavedState {
        int countryCode;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.countryCode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.countryCode);
        }

        /**
         * Used by the framework to rebuild SavedState instances from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
