/*
 * Shows a picker with the user's profile traveller and one other traveller, built from contact
 * details passed as arguments, and reports the choice or a cancel to a Delegate attached through
 * attachCallback. Editing opens a child EditTravellerDialog. This dialog is that child's delegate
 * and forwards each callback to whichever of two inner delegates was set most recently by
 * startEditProfileDialog or startEditTravellerDialog. The profile delegate also writes a changed
 * name through UserUseCase. Both inner delegates report the edited contact upward as the chosen
 * traveller and dismiss this picker.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.landavik.R;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.TripContactInfo;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogTravellerPickerBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.resource.StringKey;
import com.landavik.user.UserUseCase;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectTravellerDialog extends StandardDialogFragment implements InjectableFragment,
        EditTravellerDialog.Delegate {

    /**
     * Argument keys: newInstance writes the names as strings and the phone numbers as Serializable
     * values, and onViewCreated reads them back under the same keys.
     */
    private static final String BUNDLE_KEY_TRAVELLER_FIRST_NAME =
            "com.landavik.content.booking.dialog.TRAVELLER_FIRST_NAME";
    private static final String BUNDLE_KEY_TRAVELLER_LAST_NAME =
            "com.landavik.content.booking.dialog.TRAVELLER_LAST_NAME";
    private static final String BUNDLE_KEY_TRAVELLER_PHONENUMBER =
            "com.landavik.content.booking.dialog.TRAVELLER_PHONENUMBER";
    private static final String BUNDLE_KEY_ANOTHER_TRAVELLER_FIRST_NAME =
            "com.landavik.content.booking.dialog.ANOTHER_TRAVELLER_FIRST_NAME";
    private static final String BUNDLE_KEY_ANOTHER_TRAVELLER_LAST_NAME =
            "com.landavik.content.booking.dialog.ANOTHER_TRAVELLER_LAST_NAME";
    private static final String BUNDLE_KEY_ANOTHER_TRAVELLER_PHONENUMBER =
            "com.landavik.content.booking.dialog.ANOTHER_TRAVELLER_PHONENUMBER";
    private static final String BUNDLE_KEY_IS_PROFILE_SELECTED =
            "com.landavik.content.booking.dialog.BUNDLE_KEY_IS_PROFILE_SELECTED";

    public static String DIALOG_TAG = "SelectTravellerDialog";

    private DialogTravellerPickerBinding binding;

    private Delegate delegate;
    /**
     * Set by the start methods before the editor is shown; the forwarding methods below complete
     * or do nothing while it is null.
     */
    private EditTravellerDialog.Delegate editTravellerDialogDelegate;

    @Inject
    UserUseCase userUseCase;

    /**
     * Stay EMPTY until onViewCreated rebuilds them from the arguments; the other traveller remains
     * EMPTY when its stored first name is empty.
     */
    ContactInfo profileContactInfo = ContactInfo.EMPTY;
    ContactInfo otherTravellerContactInfo = ContactInfo.EMPTY;

    private final EditTravellerDialog.Delegate EDIT_PROFILE_DIALOG_DELEGATE = new EditTravellerDialog.Delegate() {

        @Override
        public Completable onEditTravellerDialogSave(ContactInfo newDetails) {
            // Loads the current user and issues an update only when the full name differs;
            // ignoreElement drops the updated entity so callers just see completion. Only first
            // and last name are written, not the phone number.
            return userUseCase.getUserSingle().flatMapCompletable(userEntity -> {
                if (!newDetails.getFullName().equals(userEntity.getFullName())) {
                    return userUseCase.updateUser(entity -> {
                        entity.setFirstName(newDetails.getFirstName());
                        entity.setLastName(newDetails.getLastName());
                    }).ignoreElement();
                } else {
                    return Completable.complete();
                }

            });
        }

        @Override
        public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
            // An edited profile counts as choosing the profile, so it is reported as selected and
            // the picker closes.
            delegate.selectTravellerDialogProfileSelected(contactInfo);
            dismiss();
        }

        @Override
        public void onEditTravellerDialogCancelled() {

        }
    };

    /**
     * Does not override onEditTravellerDialogSave, so the interface's own default body applies;
     * nothing is persisted here and the edit is only passed up through delegate.
     */
    private final EditTravellerDialog.Delegate EDIT_OTHER_TRAVELLER_DIALOG_DELEGATE = new EditTravellerDialog.Delegate() {
        @Override
        public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
            delegate.selectTravellerDialogOtherTravellerSelected(contactInfo);
            dismiss();
        }

        @Override
        public void onEditTravellerDialogCancelled() {

        }
    };


    /**
     * Implemented by the host, which receives either a cancel or the contact the user picked.
     */
    public interface Delegate {
        void selectTravellerDialogCancelled();

        void selectTravellerDialogProfileSelected(ContactInfo contactInfo);

        void selectTravellerDialogOtherTravellerSelected(ContactInfo contactInfo);
    }

    // region Construction

    @Nonnull
    public static SelectTravellerDialog newInstance(@Nonnull ContactInfo contactInfo,
                                                    @Nonnull ContactInfo otherTravellerContactInfo,
                                                    boolean isProfileSelected) {

        StringKey headerKey = StringKey.fromId(R.string.booking_traveller_dialog_header);

        // Starts from the header-only bundle made by BundleBuilder; the contact fields and the
        // selection flag are added to the same bundle.
        Bundle bundle = new BundleBuilder()
                .addHeader(headerKey)
                .build();

        // Save the current traveller contact info
        bundle.putString(BUNDLE_KEY_TRAVELLER_FIRST_NAME, contactInfo.getFirstName());
        bundle.putString(BUNDLE_KEY_TRAVELLER_LAST_NAME, contactInfo.getLastName());
        bundle.putSerializable(BUNDLE_KEY_TRAVELLER_PHONENUMBER, contactInfo.getPhoneNumber());

        // Save the other traveller contact info
        bundle.putString(BUNDLE_KEY_ANOTHER_TRAVELLER_FIRST_NAME, otherTravellerContactInfo.getFirstName());
        bundle.putString(BUNDLE_KEY_ANOTHER_TRAVELLER_LAST_NAME, otherTravellerContactInfo.getLastName());
        bundle.putSerializable(BUNDLE_KEY_ANOTHER_TRAVELLER_PHONENUMBER, otherTravellerContactInfo.getPhoneNumber());

        //Save boolean to indicate the current selected traveller
        bundle.putBoolean(BUNDLE_KEY_IS_PROFILE_SELECTED, isProfileSelected);

        SelectTravellerDialog dialog = new SelectTravellerDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    // endregion

    // region StandardDialogFragment

    @Override
    protected boolean attachCallback(Object callback) {
        // Returns whether the callback was taken; only a Delegate implementation is stored.
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onButtonClicked(@androidx.annotation.NonNull View dialog, int position) {

    }

    @Override
    protected void onCancel() {
        // Relies on attachCallback having stored a delegate; if none was stored this throws
        // NullPointerException.
        delegate.selectTravellerDialogCancelled();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onFragmentAttachedToChildFragmentManager(Fragment fragment) {
        // Offers this dialog as the callback to fragments attached to the child manager, such as
        // the EditTravellerDialog opened by the start methods.
        attachCallbacks(fragment, this);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onInject(@Nonnull FragmentInjector injector) {
        super.onInject(injector);
        // Calls super first so the base class gets its own members before this class's injection.
        injector.inject(this);
    }
    // endregion StandardDialogFragment

    // region View Lifecycle


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater,
                                      @Nullable ViewGroup container,
                                      @Nullable Bundle savedInstanceState) {

        binding = DialogTravellerPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing names default to empty strings, while a missing phone number comes back as null
        // and is passed into TripContactInfo.create as is.
        String fName = requireArguments().getString(BUNDLE_KEY_TRAVELLER_FIRST_NAME, "");
        String lName = requireArguments().getString(BUNDLE_KEY_TRAVELLER_LAST_NAME, "");
        Phonenumber.PhoneNumber phone = (Phonenumber.PhoneNumber) requireArguments().getSerializable(BUNDLE_KEY_TRAVELLER_PHONENUMBER);

        String anotherFName = requireArguments().getString(BUNDLE_KEY_ANOTHER_TRAVELLER_FIRST_NAME, "");
        String anotherLName = requireArguments().getString(BUNDLE_KEY_ANOTHER_TRAVELLER_LAST_NAME, "");
        Phonenumber.PhoneNumber anotherPhone = (Phonenumber.PhoneNumber) requireArguments().getSerializable(BUNDLE_KEY_ANOTHER_TRAVELLER_PHONENUMBER);

        // The profile entry is always rebuilt, even when both names are empty.
        profileContactInfo = TripContactInfo.create(fName, lName, phone);

        // The other traveller counts as present only with a non-empty first name; otherwise it
        // keeps EMPTY, which makes setupOtherTraveller show the add row instead.
        if (!anotherFName.isEmpty()) {
            otherTravellerContactInfo = TripContactInfo.create(anotherFName, anotherLName, anotherPhone);
        }

        // Must run after both contacts are rebuilt, because the icons depend on whether the other
        // traveller is empty.
        setUpIconImages();

        setupProfileFields();
        setupOtherTraveller();

        binding.selectTravellerDialogProfileLayout.setOnClickListener(v -> onProfileClicked());
        binding.selectTravellerDialogEditProfileLabel.setOnClickListener(v -> onEditProfileClicked());
        binding.selectTravellerDialogTravellerLayout.setOnClickListener(v -> onOtherTravellerClicked());
        // Edit and add both open the same editor on otherTravellerContactInfo; in the add case
        // that contact is still EMPTY.
        binding.editTraveller.setOnClickListener(v -> onEditTravellerClicked());
        binding.layoutAddTraveller.setOnClickListener(v -> onAddTravellerClicked());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared to drop view references; any use of binding after onDestroyView throws
        // NullPointerException.
        binding = null;
    }

    // region Click Handling

    public void onProfileClicked(
    ) {
        // Hands over the contact rebuilt in onViewCreated, then closes the picker.
        delegate.selectTravellerDialogProfileSelected(profileContactInfo);
        dismiss();
    }

    public void onEditProfileClicked() {
        startEditProfileDialog();
    }

    public void onOtherTravellerClicked() {
        delegate.selectTravellerDialogOtherTravellerSelected(otherTravellerContactInfo);
        dismiss();
    }

    public void onEditTravellerClicked() {
        startEditTravellerDialog();
    }

    public void onAddTravellerClicked() {
        startEditTravellerDialog();
    }

    // endregion

    // region SetUp Views

    public void setUpIconImages() {
        // With no other traveller the icons are left as inflated; otherwise the stored flag
        // decides which of the two icons shows as selected.
        if (!otherTravellerContactInfo.isEmpty()) {
            if (requireArguments().getBoolean(BUNDLE_KEY_IS_PROFILE_SELECTED)) {
                binding.selectTravellerDialogTravellerIconProfile.setImageDrawable(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.traveller_selected, null)
                );
                binding.iconTraveller.setImageDrawable(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.traveller_unselected, null)
                );
            } else {
                binding.selectTravellerDialogTravellerIconProfile.setImageDrawable(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.traveller_unselected, null)
                );
                binding.iconTraveller.setImageDrawable(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.traveller_selected, null)
                );
            }
        }
    }

    public void setupProfileFields() {
        // Joins the names with one space, e.g. "Ana" and "Berg" give "Ana Berg"; two empty names
        // give a single space.
        binding.selectTravellerDialogProfileName.setText(
                String.format("%s %s", profileContactInfo.getFirstName(), profileContactInfo.getLastName())
        );

        // A contact without a phone number shows a prompt string in place of the number.
        if (!profileContactInfo.hasPhoneNumber()) {
            binding.selectTravellerDialogProfileNumber.setText(R.string.booking_traveller_add_phonenumber);
        } else {
            binding.selectTravellerDialogProfileNumber.setText(
                    PhoneNumbersHelper.formatPhoneNumberAsNational(profileContactInfo.getPhoneNumber())
            );
        }
    }

    public void setupOtherTraveller() {
        binding.travellerName.setText(otherTravellerContactInfo.getFullName());
        // The phone line is blank when the other traveller has no number.
        binding.travellerPhoneNumber.setText(
                otherTravellerContactInfo.hasPhoneNumber()
                        ? PhoneNumbersHelper.formatPhoneNumberAsNational(otherTravellerContactInfo.getPhoneNumber())
                        : ""
        );

        // Exactly one of the traveller row and the add row is visible at a time.
        binding.selectTravellerDialogTravellerLayout.setVisibility(
                otherTravellerContactInfo.isEmpty() ? View.GONE : View.VISIBLE
        );
        binding.layoutAddTraveller.setVisibility(
                otherTravellerContactInfo.isEmpty() ? View.VISIBLE : View.GONE
        );
    }

    // endregion

    // endregion

    // region EditTravellerDialog.Delegate


    @Override
    public Completable onEditTravellerDialogSave(ContactInfo newDetails) {
        // With no editor opened yet, a save completes at once and the other two callbacks are
        // ignored.
        if (editTravellerDialogDelegate == null) {
            return Completable.complete();
        } else {
            return editTravellerDialogDelegate.onEditTravellerDialogSave(newDetails);
        }
    }

    @Override
    public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
        if (editTravellerDialogDelegate == null) {
            return;
        } else {
            editTravellerDialogDelegate.onEditTravellerDialogInfoChanged(contactInfo);
        }
    }

    @Override
    public void onEditTravellerDialogCancelled() {
        if (editTravellerDialogDelegate == null) {
            return;
        } else {
            editTravellerDialogDelegate.onEditTravellerDialogCancelled();
        }
    }

    // endregion

    private void startEditProfileDialog() {
        // The delegate is assigned before show so the child's callbacks reach the profile
        // handling; only the profile editor asks for phone verification.
        editTravellerDialogDelegate = EDIT_PROFILE_DIALOG_DELEGATE;
        EditTravellerDialog editTravellerDialog = EditTravellerDialog.builder(profileContactInfo)
                .setWithHeader(StringKey.fromId(R.string.booking_traveller_edit_profile))
                .setVerifyPhoneNumber(true)
                .build();

        editTravellerDialog.show(getChildFragmentManager(), EditTravellerDialog.DIALOG_TAG);
    }

    private void startEditTravellerDialog() {
        // Swaps the routing to other-traveller handling; this editor does not request phone
        // verification.
        editTravellerDialogDelegate = EDIT_OTHER_TRAVELLER_DIALOG_DELEGATE;
        EditTravellerDialog editTravellerDialog = EditTravellerDialog.builder(otherTravellerContactInfo)
                .setWithHeader(StringKey.fromId(R.string.booking_traveller_edit_traveller))
                .build();

        // Uses the same tag as the profile editor.
        editTravellerDialog.show(getChildFragmentManager(), EditTravellerDialog.DIALOG_TAG);
    }
}
