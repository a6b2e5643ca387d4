/*
 * Dialog for editing a traveller's name and phone number, acting as the view of
 * EditTravellerPresenter. A builder packs the contact info, optional header and button text, and a
 * phone-verification flag into the fragment arguments. onViewCreated rebuilds a TripContactInfo
 * from those arguments, wires both inputs to the presenter and hands it the starting data. From
 * then on the presenter drives the UI through the View methods, and results reach an optional
 * Delegate through the notifyDelegate methods. Child dialogs opened here get the presenter as
 * their callback.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.arch.ViewState;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.TripContactInfo;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogEditTravellerBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.resource.StringKey;
import com.landavik.util.EditTextExtKt;
import com.landavik.util.EditTextUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class EditTravellerDialog
        extends StandardDialogFragment
        implements InjectableFragment,
        EditTravellerPresenter.View
{
    public static final String DIALOG_TAG = EditTravellerDialog.class.getName();

    /**
     * Argument keys written by newInstance and read by onViewCreated, getKeyboardFocusView and
     * shouldVerifyPhoneNumber; every reader must use the same values.
     */
    private static final String BUNDLE_KEY_TRAVELLER_FIRST_NAME = "com.landavik.content.booking.dialog.TRAVELLER_FIRST_NAME";
    private static final String BUNDLE_KEY_TRAVELLER_LAST_NAME = "com.landavik.content.booking.dialog.TRAVELLER_LAST_NAME";
    private static final String BUNDLE_KEY_TRAVELLER_PHONENUMBER = "com.landavik.content.booking.dialog.TRAVELLER_PHONENUMBER";
    private static final String BUNDLE_KEY_VERIFY_PHONENUMBER = "com.landavik.content.booking.dialog.VERIFY_PHONENUMBER";

    public interface Delegate
    {
        /**
         * Called when cancel button is pressed
         */
        void onEditTravellerDialogCancelled();

        /**
         * Called when traveller info changed in editing
         * @param contactInfo new traveller info
         */
        void onEditTravellerDialogInfoChanged(ContactInfo contactInfo);

        /**
         * Called when contact info is saved, allowing delegates to control information saving.
         * @param contactInfo new traveller info
         * @return a completable that completes when saving is done
         */
        default Completable onEditTravellerDialogSave(ContactInfo contactInfo)
        {
            // A delegate that does not override this reports saving as finished immediately.
            return Completable.complete();
        }
    }

    /**
     * Filled by the generated injector, which assigns the field directly, so it must stay
     * non-private.
     */
    @Inject
    EditTravellerPresenter editTravellerPresenter;

    /**
     * Null until attachCallback accepts a Delegate; every use below checks for null first.
     */
    @Nullable
    private Delegate delegate;

    /**
     * Set in onCreateCustomView and cleared in onDestroyView. The View methods called by the
     * presenter dereference it without a check, so they may run only while the view exists.
     */
    private DialogEditTravellerBinding binding;

    @Override
    protected boolean attachCallback(Object o)
    {
        if(o instanceof Delegate)
        {
            this.delegate = (Delegate) o;
            return true;
        }
        return false;
    }

    public static class InstanceBuilder
    {
        @Nonnull
        private ContactInfo contactInfo;

        @Nullable
        private StringKey headerText;

        @Nullable
        private StringKey actionText;

        private boolean verifyPhoneNumber;

        /**
         * Starts with no header, the default Save action text and no phone verification until the
         * setters change them.
         */
        public InstanceBuilder(@Nonnull ContactInfo contactInfo)
        {
            this.contactInfo = contactInfo;
            this.headerText = null;
            this.actionText = null;
            this.verifyPhoneNumber = false;
        }

        /**
         * Sets edit traveller dialog header
         * @param headerText header to display
         * @return builder object to chain calls
         */
        public InstanceBuilder setWithHeader(StringKey headerText)
        {
            this.headerText = headerText;
            return this;
        }

        /**
         * Sets edit traveller dialog primary button text. If not set, it will use the default text (Save)
         * @param actionText text to display for save button
         * @return builder object to chain calls
         */
        public InstanceBuilder setActionText(StringKey actionText)
        {
            this.actionText = actionText;
            return this;
        }

        /**
         * Sets whether phone number needs verification
         * @param verifyPhoneNumber whether to verify phone number
         * @return builder object to chain calls
         */
        public InstanceBuilder setVerifyPhoneNumber(boolean verifyPhoneNumber)
        {
            this.verifyPhoneNumber = verifyPhoneNumber;
            return this;
        }

        public EditTravellerDialog build()
        {
            return EditTravellerDialog.newInstance(contactInfo, headerText, actionText, verifyPhoneNumber);
        }
    }

    public static InstanceBuilder builder(@Nonnull ContactInfo contactInfo)
    {
        return new InstanceBuilder(contactInfo);
    }

    @Nonnull
    private static EditTravellerDialog newInstance(@Nonnull ContactInfo contactInfo, @Nullable StringKey headerText,
                                                   @Nullable StringKey actionText, boolean verifyPhoneNumber)
    {
        // A null actionText falls back to DIALOG_SAVE, while headerText is passed through even
        // when null.
        Bundle args =
                new BundleBuilder()
                        .addHeader(headerText)
                        .addPrimaryButton(actionText == null ? DIALOG_SAVE : actionText)
                        .build();
        args.putString(BUNDLE_KEY_TRAVELLER_FIRST_NAME, contactInfo.getFirstName());
        args.putString(BUNDLE_KEY_TRAVELLER_LAST_NAME, contactInfo.getLastName());
        // Stored as a Serializable and cast back to Phonenumber.PhoneNumber on read; a missing
        // number stays null.
        args.putSerializable(BUNDLE_KEY_TRAVELLER_PHONENUMBER, contactInfo.getPhoneNumber());
        args.putBoolean(BUNDLE_KEY_VERIFY_PHONENUMBER, verifyPhoneNumber);

        EditTravellerDialog fragment = new EditTravellerDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view once per fragment instance, not per view.
        // Keyboard hiding exits the dialog by default until the presenter calls
        // setExitOnKeyboardHide.
        editTravellerPresenter.setView(this);
        exitOnKeyboardHide = true;
    }

    @Nullable
    @Override
    protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DialogEditTravellerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Every change to the name field is forwarded to the presenter, and the phone input
        // reports to the presenter as its delegate.
        EditTextUtil.addAfterTextChangedListener(
                binding.dialogEditTravellerNameText,
                editTravellerPresenter::onUpdateNameChanged
        );
        binding.dialogEditTravellerPhone.setDelegate(editTravellerPresenter);
        Bundle args = getArguments();
        // Missing names become empty strings, while the phone number may be null. The presenter
        // receives the data only after both listeners are attached.
        TripContactInfo tripContactInfo = TripContactInfo.create(
                args.getString(BUNDLE_KEY_TRAVELLER_FIRST_NAME, ""),
                args.getString(BUNDLE_KEY_TRAVELLER_LAST_NAME, ""),
                (Phonenumber.PhoneNumber) args.getSerializable(BUNDLE_KEY_TRAVELLER_PHONENUMBER)
        );
        editTravellerPresenter.initContactInfo(tripContactInfo);
    }

    @Override
    protected View getKeyboardFocusView() {
        if (binding == null) {
            return null;
        }
        // Decides from the original arguments, not the current input. If a name was supplied but
        // no phone number, focus goes to the phone field; in every other case no view is returned.
        Bundle args = getArguments();
        TripContactInfo tripContactInfo = TripContactInfo.create(
                args.getString(BUNDLE_KEY_TRAVELLER_FIRST_NAME, ""),
                args.getString(BUNDLE_KEY_TRAVELLER_LAST_NAME, ""),
                (Phonenumber.PhoneNumber) args.getSerializable(BUNDLE_KEY_TRAVELLER_PHONENUMBER)
        );
        if (tripContactInfo.hasName() && !tripContactInfo.hasPhoneNumber()) {
            return binding.dialogEditTravellerPhone;
        }
        return null;
    }

    @Override
    protected void onFragmentAttachedToChildFragmentManager(Fragment fragment)
    {
        // Each child fragment attached here is offered the presenter through both the modal-dialog
        // and the verify-phone hooks. This covers the verification dialog shown with its tag
        // below.
        ModalDialogFragment.attachCallbacks(fragment, editTravellerPresenter);
        VerifyPhoneNumberDialog.attachCallbacks(fragment, editTravellerPresenter);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releasing the binding lets getKeyboardFocusView return null after the view is torn down.
        this.binding = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The presenter is stopped with the fragment, not with its view, so it keeps this fragment
        // as its view across view recreation.
        this.editTravellerPresenter.stop();
    }

    @Override
    protected void onButtonClicked(@Nonnull View sender, int which)
    {
        // Every button goes to onSavePressed, whichever it is. The presenter decides what follows
        // and reports back through the View methods below.
        this.editTravellerPresenter.onSavePressed();
    }

    @Override
    public void cancel()
    {
        super.cancel();
    }

    @Override
    protected void onCancel()
    {
        // Cancellation is tracked and forwarded only when a delegate is attached.
        if(this.delegate != null) {
            AnalyticsManager.track(AnalyticsKey.TRAVELLER_CANCEL);
            this.delegate.onEditTravellerDialogCancelled();
        }
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    public String getDialogTag()
    {
        return DIALOG_TAG;
    }

    @Override
    public boolean shouldVerifyPhoneNumber()
    {
        // False when the dialog has no arguments or the builder left verification off.
        return getArguments() != null && getArguments().getBoolean(BUNDLE_KEY_VERIFY_PHONENUMBER);
    }

    @Override
    public void updateName(String name)
    {
        // Skipping identical text avoids resetting the cursor. It also avoids re-firing the
        // after-text-changed listener, which would send the same name back to the presenter.
        if(EditTextExtKt.toStringOrEmpty(binding.dialogEditTravellerNameText).equals(name)) return;
        binding.dialogEditTravellerNameText.setText(name);
    }

    @Override
    public void updatePhoneNumber(String phoneNumber)
    {
        binding.dialogEditTravellerPhone.setPhoneNumber(phoneNumber);
    }

    @Override
    public void showSelectCountryCode()
    {
        SelectCountryCodeDialog.newInstance(editTravellerPresenter)
                .show(getChildFragmentManager(), null);
    }

    @Override
    public Completable notifyDelegateInfoSave(ContactInfo contactInfo)
    {
        // With no delegate, saving counts as finished at once.
        if(this.delegate == null) return Completable.complete();
        return this.delegate.onEditTravellerDialogSave(contactInfo);
    }

    @Override
    public void notifyDelegateInfoChanged(ContactInfo contactInfo)
    {
        if(this.delegate == null) return;
        // The confirm event is tracked only when a delegate actually receives the change.
        AnalyticsManager.track(AnalyticsKey.TRAVELLER_CONFIRM);
        this.delegate.onEditTravellerDialogInfoChanged(contactInfo);
    }

    @Override
    public void setButtonState(ViewState viewState) {
        setPrimaryButtonState(viewState);
    }

    @Override
    public void setPhoneNumberInvalid(boolean invalid)
    {
        // A null message clears any shown error; the same applies to the name field below.
        binding.dialogEditTravellerPhone.showError(invalid ? getString(R.string.error_phone_invalid): null);
    }

    @Override
    public void setTravellerNameInvalid(boolean invalid)
    {
        binding.dialogEditTravellerNameLayout.setError(invalid ? getString(R.string.required): null);
    }

    @Override
    public void showVerifyPhoneDialog(Phonenumber.PhoneNumber phoneNumber)
    {
        // Shown as a child with its tag, so onFragmentAttachedToChildFragmentManager connects it
        // to the presenter.
        VerifyPhoneNumberDialog.newInstance(StringKey.fromId(R.string.verify_phone_number_during_booking_dialog_header), phoneNumber)
                .show(getChildFragmentManager(), VerifyPhoneNumberDialog.DIALOG_TAG);
    }

    @Override
    public void setDialogHeader(int dialogHeader) {
        setDialogHeaderText(dialogHeader);
    }

    @Override
    public void updatePhoneNumberInputCountryCode(int selectedCountryCode) {
        binding.dialogEditTravellerPhone.setCountryCode(selectedCountryCode);
    }

    @Override
    public void showEditTravellerFailedToast() {
        Toast.makeText(getContext(), R.string.edit_traveller_error_toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setExitOnKeyboardHide(boolean exit) {
        // Lets the presenter replace the default of true set in onCreate.
        exitOnKeyboardHide = exit;
    }

    @Override
    public void onInject(@Nonnull FragmentInjector injector)
    {
        // Runs the base class's injection, then fills this fragment's own injected fields.
        super.onInject(injector);
        injector.inject(this);
    }
}
