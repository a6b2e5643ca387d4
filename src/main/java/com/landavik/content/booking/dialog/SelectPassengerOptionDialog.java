/*
 * Shows the passenger options from the client config as a list of checkable rows and reports the
 * chosen option to a Delegate once the dialog closes. newInstance can store a preselected option
 * value in the arguments. onViewCreated builds one PassengerOptionListItem per option, and each
 * row checks itself if its value matches that argument. Checking a row unchecks the others,
 * records its option and dismisses the dialog, and onDismiss then forwards the recorded option.
 * The delegate arrives through attachCallback and must be set before the view is created, or
 * onViewCreated throws.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavik.R;
import com.landavik.api.config.PassengerOption;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogSelectPassengerOptionBinding;
import com.landavik.databinding.ListItemPassengerOptionBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectPassengerOptionDialog extends StandardDialogFragment implements InjectableFragment {

    /**
     * The fully qualified class name, returned by getDialogTag.
     */
    public static final String DIALOG_TAG = SelectPassengerOptionDialog.class.getName();

    private static final String BUNDLE_KEY_PASSENGER_OPTION = "com.landavik.booking.SelectPassengerOptionDialog.PASSENGER_OPTION";

    private DialogSelectPassengerOptionBinding binding;
    private Delegate delegate;

    /**
     * Stays null until a row is checked or the primary button reads the checked row. onDismiss
     * forwards only a non-null value, so closing with nothing chosen reports nothing.
     */
    private PassengerOption selectionPassengerOption;
    /**
     * Built in onViewCreated and null before that, which onButtonClicked guards against.
     */
    private List<PassengerOptionListItem> passengerListItems;

    @Inject
    ClientConfigUseCase clientConfig;

    /**
     * A null default leaves the key out, so later reads fall back to -1: nothing is preselected
     * and the primary button starts disabled. A false continueButton adds no primary button at
     * all.
     */
    public static SelectPassengerOptionDialog newInstance(@Nullable Integer defaultPassengerOption, boolean continueButton) {
        BundleBuilder bundleBuilder = new BundleBuilder()
                .addHeader(R.string.booking_confirm_passengers_dialog_title);

        if (continueButton) {
            bundleBuilder.addPrimaryButton(R.string.dialog_continue);
        }

        Bundle bundle = bundleBuilder.build();
        if (defaultPassengerOption != null) {
            bundle.putInt(BUNDLE_KEY_PASSENGER_OPTION, defaultPassengerOption);
        }

        final SelectPassengerOptionDialog dialog = new SelectPassengerOptionDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onInject(@Nonnull FragmentInjector injector) {
        super.onInject(injector);
        // Fills clientConfig, which onViewCreated reads, so injection has to happen before the
        // view is created.
        injector.inject(this);
    }

    @Override
    protected boolean attachCallback(final Object callback) {
        if (callback instanceof Delegate) {
            this.delegate = (Delegate) callback;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCancel() {
        if (delegate != null) {
            delegate.onPassengerOptionCancelled();
        }
    }

    @Override
    protected void onDismiss() {
        // Reached after both a row tap and the primary button, because both of them call dismiss.
        if (selectionPassengerOption != null && delegate != null) {
            delegate.onPassengerOptionSelected(selectionPassengerOption);
        }
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSelectPassengerOptionBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    protected void onButtonClicked(@Nonnull View buttonView, int buttonId) {
        // This covers a preselected row: it was checked before its listener was attached, so only
        // this loop records it. If a tap already recorded a choice, the loop is skipped.
        if (selectionPassengerOption == null && passengerListItems != null) {
            for (PassengerOptionListItem listItem : passengerListItems) {
                if (listItem.binding.buttonSelectedOption.isChecked()) {
                    selectionPassengerOption = listItem.getPassengerOption();
                }
            }
        }
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (delegate == null) {
            throw new IllegalArgumentException("Delegate is null!");
        }
        // requireClientConfig supplies the options, and a null list stops the dialog here rather
        // than rendering an empty list.
        final List<PassengerOption> passengerOptionList = clientConfig.requireClientConfig().getPassengerOptions();
        if (passengerOptionList == null) {
            throw new IllegalArgumentException("Client config passenger options is null!");
        }

        // -1 means no preselection, so the primary button waits until a row is checked. A stored
        // value of -1 reads the same as no value.
        if (getArguments().getInt(BUNDLE_KEY_PASSENGER_OPTION, -1) == -1) {
            setPrimaryButtonEnabled(false);
        }

        // Clears the container so it holds only the rows added below, one per option.
        binding.listPassengerOptions.removeAllViews();

        passengerListItems = new ArrayList<>();
        for (PassengerOption passengerOption : passengerOptionList) {
            ListItemPassengerOptionBinding listItemBinding = ListItemPassengerOptionBinding
                    .inflate(LayoutInflater.from(requireContext()), binding.listPassengerOptions, false);

            passengerListItems.add(new PassengerOptionListItem(listItemBinding, passengerOption));
            binding.listPassengerOptions.addView(listItemBinding.getRoot());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding with the view so the fragment holds no views after they are destroyed.
        binding = null;
    }

    /**
     * Called only from a checkbox turning on. For example, with rows A, B and C and A preselected,
     * tapping C checks C, lands here, unchecks A and B (those unchecks reach the listener with
     * false and are ignored), records C and dismisses, and onDismiss reports C. equals is not
     * overridden, so the comparison is by identity.
     */
    private void onPassengerItemSelected(PassengerOptionListItem passengerOptionListItem) {
        setPrimaryButtonEnabled(true);

        for (PassengerOptionListItem listItem : passengerListItems) {
            if (!listItem.equals(passengerOptionListItem)) {
                listItem.setIsChecked(false);
            }
        }

        selectionPassengerOption = passengerOptionListItem.getPassengerOption();
        dismiss();
    }


    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }


    public interface Delegate {
        void onPassengerOptionSelected(PassengerOption passengerOption);

        void onPassengerOptionCancelled();
    }

    /**
     * An inner class, so it can read the dialog's arguments and call onPassengerItemSelected.
     */
    class PassengerOptionListItem {
        private final ListItemPassengerOptionBinding binding;
        private final PassengerOption passengerOption;

        public PassengerOptionListItem(ListItemPassengerOptionBinding binding, PassengerOption passengerOption) {
            this.binding = binding;
            this.passengerOption = passengerOption;

            // The match is checked before the listener below is attached, so a preselected row is
            // checked without dismissing the dialog.
            final int selectedPassengerOption = requireArguments().getInt(BUNDLE_KEY_PASSENGER_OPTION, -1);
            if (passengerOption.getValue() == selectedPassengerOption) {
                setIsChecked(true);
            }

            // Tapping an already checked row changes nothing and fires no checked-change event, so
            // a preselected choice is confirmed only through the primary button.
            binding.getRoot().setOnClickListener((view) -> setIsChecked(true));
            binding.labelOptionName.setText(passengerOption.getName());
            binding.buttonSelectedOption.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    onPassengerItemSelected(this);
                }
            });
        }

        private void setIsChecked(boolean isChecked) {
            binding.buttonSelectedOption.setChecked(isChecked);
        }

        private PassengerOption getPassengerOption() {
            return passengerOption;
        }
    }

}
