/*
 * Drives an edit-traveller dialog. It keeps a working TravellerModel fed by the name, phone and
 * country-code callbacks, plus a baseline copy taken in initContactInfo. On save it decides
 * whether to verify the phone, close unchanged, or save through the view. Call setView, then
 * initContactInfo, so the baseline matches the shown contact; later edits are compared against
 * that baseline. Saving runs through the view's Completable, with progress and cancelability
 * restored afterwards, and stop swaps in EMPTY_VIEW so later callbacks reach no-op methods.
 */
package com.landavik.content.booking.dialog;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.arch.ViewState;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.TripContactInfo;
import com.landavik.customviews.PhoneNumberInputField;
import com.landavik.dialog.TravellerModel;
import com.landavik.error.Inform;
import com.landavik.util.StringUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class EditTravellerPresenter implements
        SelectCountryCodeDialog.Delegate,
        VerifyPhoneNumberDialog.Delegate,
        PhoneNumberInputField.Delegate {

    /**
     * Screen contract. In each set...Invalid method the boolean is true when the field fails,
     * because validate passes the negated check result.
     */
    public interface View {

        void setTravellerNameInvalid(boolean valid);

        void setPhoneNumberInvalid(boolean valid);

        void updateName(String name);

        void updatePhoneNumber(String phoneNumber);

        void setDialogHeader(int header);

        void setCancelable(boolean cancelable);

        Completable notifyDelegateInfoSave(@Nonnull ContactInfo contactInfo);

        void dismiss();

        void showEditTravellerFailedToast();

        void updatePhoneNumberInputCountryCode(int countryCode);

        void cancel();

        void setExitOnKeyboardHide(boolean exit);

        void notifyDelegateInfoChanged(ContactInfo contactInformation);

        void showVerifyPhoneDialog(Phonenumber.PhoneNumber phoneNumber);

        boolean shouldVerifyPhoneNumber();

        void setButtonState(ViewState buttonState);

        void showSelectCountryCode();
    }

    /**
     * No-op view used before setView and after stop, so the presenter can call view without null
     * checks. Its save completes at once and it never asks for phone verification.
     */
    public static View EMPTY_VIEW = new View() {

        @Override
        public Completable notifyDelegateInfoSave(@Nonnull ContactInfo contactInfo) {
            return Completable.complete();
        }

        public void setTravellerNameInvalid(boolean valid) {
        }

        public void setPhoneNumberInvalid(boolean valid) {
        }

        public void updateName(String name) {
        }

        public void updatePhoneNumber(String phoneNumber) {
        }

        public void setDialogHeader(int header) {
        }

        public void setCancelable(boolean cancelable) {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void showEditTravellerFailedToast() {
        }

        @Override
        public void updatePhoneNumberInputCountryCode(int countryCode) {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void showSelectCountryCode() {
        }

        @Override
        public void setExitOnKeyboardHide(boolean exitOnKeyboardHide) {
        }

        @Override
        public void notifyDelegateInfoChanged(ContactInfo contactInformation) {
        }

        @Override
        public void showVerifyPhoneDialog(Phonenumber.PhoneNumber phoneNumber){}

        @Override
        public boolean shouldVerifyPhoneNumber() {
            return false;
        }

        @Override
        public void setButtonState(ViewState buttonState){}
    };

    @Nonnull
    private View view = EMPTY_VIEW;

    @Nonnull
    private final SupportedCountriesUseCase supportedCountriesUseCase;

    /**
     * Working copy changed by the input callbacks; onContactInfoUpdated replaces it with a new
     * instance.
     */
    @Nonnull
    private TravellerModel travellerModel;

    /**
     * Baseline of the contact as first shown; isNameChanged and isPhoneChanged compare the working
     * copy against it.
     */
    @Nonnull
    private TravellerModel initialTravellerModel;

    @Inject
    EditTravellerPresenter(@Nonnull SupportedCountriesUseCase supportedCountriesUseCase) {
        this.supportedCountriesUseCase = supportedCountriesUseCase;
        travellerModel = new TravellerModel();
        initialTravellerModel = new TravellerModel();
        // Only the working copy gets the default country code, so the phone input has one before
        // any contact is loaded.
        travellerModel.setCountryCode(supportedCountriesUseCase.getDefaultCountryCode());
    }

    public void setView(@Nonnull View view) {
        AnalyticsManager.track(AnalyticsKey.TRAVELLER_OPEN);
        this.view = view;
    }

    public void stop() {
        view = EMPTY_VIEW;
    }

    /**
     * Loads the contact into the working model and the view, then copies the resulting name, phone
     * text and country code into the baseline. The copy must come after onContactInfoUpdated so
     * both start equal and no change is reported.
     */
    public void initContactInfo(ContactInfo contactInfo) {
        onContactInfoUpdated(contactInfo);
        initialTravellerModel.setName(travellerModel.getFirstName(), travellerModel.getLastName());
        initialTravellerModel.setPhoneNumber(travellerModel.getPhoneNumber());
        initialTravellerModel.setCountryCode(travellerModel.getCountryCode());
        view.setButtonState(ViewState.Default.Static.INSTANCE);
    }

    public void onUpdateNameChanged(String updatedName) {
        travellerModel.setName(updatedName);
        view.setTravellerNameInvalid(false); // reset any previous error.
        evaluateExitOnKeyboardHide();
    }

    /**
     * Checks phone then name and flags each failing field on the view before combining the
     * results, so both errors show at once instead of stopping at the first.
     */
    private boolean validate() {
        boolean isValidPhoneNumber = travellerModel.isValidPhoneNumber();
        view.setPhoneNumberInvalid(!isValidPhoneNumber);
        boolean isValidName = travellerModel.isNameValid();
        view.setTravellerNameInvalid(!isValidName);
        return isValidPhoneNumber && isValidName;
    }

    public void onCountryCodeClicked() {
        AnalyticsManager.track(AnalyticsKey.USE_COUNTRY_CODE_FEATURE);
        view.showSelectCountryCode();
    }

    private boolean isNameChanged() {
        return !travellerModel.getFullName().equals(initialTravellerModel.getFullName());
    }

    /**
     * The phone counts as changed if the country code differs or the digits differ; formatting is
     * ignored, so 555-0100 and 5550100 compare equal.
     */
    private boolean isPhoneChanged() {
        return travellerModel.getCountryCode() != initialTravellerModel.getCountryCode() ||
                !StringUtil.filterDigitsOnly(travellerModel.getPhoneNumber()).equals(StringUtil.filterDigitsOnly(initialTravellerModel.getPhoneNumber()));
    }

    public void onSavePressed() {
        // Invalid input keeps the dialog open, with the field errors already shown by validate.
        if (!validate()) {
            return;
        }

        ContactInfo updatedInfo = getContactInformation();
        // A changed phone goes to verification only when the view asks for it, and the save then
        // waits for onVerifyPhoneNumberDialogDismissed. Otherwise an unchanged contact just
        // cancels, and any name or phone change saves directly. Example: editing only the name
        // with verification on still saves directly, since isPhoneChanged is false.
        if (isPhoneChanged() && view.shouldVerifyPhoneNumber()) {
            view.showVerifyPhoneDialog(updatedInfo.getPhoneNumber());
        } else if (!isNameChanged() && !isPhoneChanged()) {
            view.cancel();
        } else {
            notifyInfoChanged(updatedInfo);
        }

    }

    /**
     * Locks the dialog and shows progress while the view's save Completable runs. On completion it
     * dismisses and reports the new info; on error it shows a toast; in both cases cancelability
     * and the default button state come back. The lambdas read the view field when they run, so
     * after stop they reach EMPTY_VIEW.
     */
    private void notifyInfoChanged(ContactInfo updatedInfo) {
        view.setCancelable(false);
        view.setButtonState(ViewState.Progress.INSTANCE);
        view.notifyDelegateInfoSave(updatedInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.setCancelable(true);
                    view.setButtonState(ViewState.Default.Static.INSTANCE);
                })
                .doOnComplete(() -> {
                    view.dismiss();
                    view.notifyDelegateInfoChanged(updatedInfo);
                })
                .doOnError(throwable -> view.showEditTravellerFailedToast())
                .subscribe(Inform::noOp, Inform::ignoreError);
    }

    @Override
    public void onCountryCodeSelected(int countryCode) {
        // Stores the code and pushes it to the phone input, whereas onCountryCodeUpdated only
        // stores a code reported by the input itself.
        travellerModel.setCountryCode(countryCode);
        view.updatePhoneNumberInputCountryCode(countryCode);
    }

    @Override
    public void onVerifyPhoneNumberDialogCancelled() {

    }

    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean confirmed, Phonenumber.PhoneNumber phoneNumber) {
        // Only a confirmed dialog saves, using the number the dialog returns rather than the typed
        // text. A declined one saves nothing and leaves the dialog open.
        if (confirmed) {
            notifyInfoChanged(TripContactInfo.create(
                    travellerModel.getFirstName(),
                    travellerModel.getLastName(),
                    phoneNumber));
        }

    }

    /**
     * Rebuilds the working model from the contact. A missing phone becomes an empty number, and
     * the country code comes from the number when it has one, else the default. The view then gets
     * the full name and the formatted phone.
     */
    private void onContactInfoUpdated(ContactInfo contactInfo) {
        travellerModel = new TravellerModel();
        travellerModel.setName(contactInfo.getFirstName(), contactInfo.getLastName());

        Phonenumber.PhoneNumber phoneNumber = contactInfo.getPhoneNumber();
        if (phoneNumber == null) {
            phoneNumber = PhoneNumbersHelper.emptyInstance();
        }
        travellerModel.setPhoneNumber(PhoneNumbersHelper.formatPhoneNumberAsString(phoneNumber));

        int defaultCountryCode = supportedCountriesUseCase.getDefaultCountryCode();
        int countryCode = phoneNumber.hasCountryCode() ? phoneNumber.getCountryCode() : defaultCountryCode;
        // Goes through onCountryCodeSelected so the phone input shows the same code the model
        // holds.
        onCountryCodeSelected(countryCode);

        view.updateName(travellerModel.getFullName());
        view.updatePhoneNumber(PhoneNumbersHelper.formatPhoneNumberAsString(phoneNumber));
    }

    private ContactInfo getContactInformation() {
        // Parses the typed text against the currently selected country code to build the number
        // that is saved.
        Phonenumber.PhoneNumber phoneNumber = PhoneNumberInputField.getParsedPhoneNumber(travellerModel.getPhoneNumber(), travellerModel.getCountryCode());
        return TripContactInfo.create(travellerModel.getFirstName(), travellerModel.getLastName(), phoneNumber);
    }

    @Override
    public void onClickCountry() {
        onCountryCodeClicked();
    }

    @Override
    public void onPhoneNumberUpdated(String phoneNumber, boolean validNumber) {
        travellerModel.setPhoneNumber(phoneNumber);
        // Keeps the input field's own validity verdict next to the text.
        travellerModel.setValidPhoneNumber(validNumber);
        view.setPhoneNumberInvalid(false);
        evaluateExitOnKeyboardHide();
    }

    @Override
    public void onCountryCodeUpdated(int updatedCountryCode) {
        travellerModel.setCountryCode(updatedCountryCode);
    }

    private void evaluateExitOnKeyboardHide() {
        // Hiding the keyboard may close the dialog only while nothing differs from the baseline.
        view.setExitOnKeyboardHide(!isNameChanged() && ! isPhoneChanged());
    }


}
