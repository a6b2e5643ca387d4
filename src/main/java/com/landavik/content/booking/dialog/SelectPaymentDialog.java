/*
 * Dialog for picking a payment method for a booking, with a cost header above the list of methods.
 * A presenter, created lazily through mvpPresenters, drives the dialog through
 * SelectPaymentPresenterView, which holds the dialog only weakly and calls its package-private
 * methods to redraw costs, rebuild the payment list, toggle the loader, or navigate. When a
 * voucher is in use, choosing a method with id 0 or one that requires payment info first shows a
 * warning modal, and only its primary button passes the choice on. The chosen Payment reaches the
 * Delegate through onPaymentModelSelected, and every dismissal notifies it through
 * onPaymentDialogDismissed.
 */
package com.landavik.content.booking.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.MessageData;
import com.landavik.booking.form.FORM;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.GenericActionModalDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogPaymentBinding;
import com.landavik.databinding.PaymentItemBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.payment.AddPaymentEmailActivity;
import com.landavik.payment.Payment;
import com.landavik.payment.braintree.BraintreeActivity;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.resource.StringKey;
import com.landavik.start.StartActivity;
import com.landavik.util.Translate;
import com.landavik.util.ViewUtil;
import com.landavik.util.WeakRef;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Unit;

public class SelectPaymentDialog extends StandardDialogFragment implements InjectableFragment, BaseDialogFragment.GenericDialogCallback {

    public static final String DIALOG_TAG = SelectPaymentDialog.class.getName();
    private static final String BUNDLE_KEY_HAS_USED_VOUCHER = "com.landavik.content.booking.dialog.HAS_USED_VOUCHER";
    private static final String BUNDLE_IS_EDIT_BOOKING = "com.landavik.content.booking.dialog.IS_EDIT_BOOKING";
    private static final String BUNDLE_START_ADD_PAYMENT = "com.landavik.content.booking.dialog.START_ADD_PAYMENT";
    /**
     * Used as both the MessageData id and the fragment tag of the voucher warning modal.
     * onGenericDialogButtonClicked reacts only to this tag, so the info modal opened from a row's
     * icon, which is shown with an empty tag, is ignored there.
     */
    private static final String WARNING_DIALOG_TAG = "VOUCHER_WARNING_DIALOG_TAG";

    private DialogPaymentBinding binding;
    private Delegate delegate;

    private BookingCostAdapter bookingCostAdapter;
    /**
     * When true, the cost wrapper is hidden and adding a payment starts as soon as the view
     * exists. The wrapper reappears on the next payment list update.
     */
    private boolean shouldStartAddPayment;
    /**
     * Read from the arguments. Gates both the row warning icon and the warning modal.
     */
    boolean voucherActive;
    private boolean isEditingBooking;
    /**
     * Kept so the warning modal's primary button can still pass the tapped method on after the
     * modal has opened.
     */
    PaymentDisplayModel selectedPayment;

    @Inject
    @SuppressWarnings("WeakerAccess")
    Translate translate;

    /**
     * Created on first getValue. The view wrapper holds the dialog through a weak reference, so
     * the presenter never keeps the dialog reachable.
     */
    final Lazy<SelectPaymentPresenter> presenter = mvpPresenters(SelectPaymentPresenter.class, () ->
            new SelectPaymentPresenterView(SelectPaymentDialog.this));

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created. presentAddPayment launches it.
     */
    private final ActivityResultLauncher<Unit> addPaymentLauncher = registerForActivityResult(new BraintreeActivity.AddPaymentResultContract(), this::onAddPaymentResult);

    @Override
    protected void onInject(@NonNull FragmentInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    /**
     * The start-add-payment flag is not stored here, so it reads as false.
     */
    public static SelectPaymentDialog newInstance(boolean hasUsedVoucher, boolean isEditBooking) {
        final SelectPaymentDialog selectPaymentDialog = new SelectPaymentDialog();
        final Bundle args = new Bundle();
        args.putBoolean(BUNDLE_KEY_HAS_USED_VOUCHER, hasUsedVoucher);
        args.putBoolean(BUNDLE_IS_EDIT_BOOKING, isEditBooking);

        selectPaymentDialog.setArguments(args);
        return selectPaymentDialog;
    }

    /**
     * Marks a voucher as in use and starts adding a payment right away. The edit-booking flag is
     * left out and reads as false.
     */
    public static SelectPaymentDialog newInstanceStartAddPaymentForVoucher() {
        final SelectPaymentDialog selectPaymentDialog = new SelectPaymentDialog();
        final Bundle args = new Bundle();
        args.putBoolean(BUNDLE_START_ADD_PAYMENT, true);
        args.putBoolean(BUNDLE_KEY_HAS_USED_VOUCHER, true);

        selectPaymentDialog.setArguments(args);
        return selectPaymentDialog;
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

    /**
     * Modals shown on the child fragment manager get their callbacks here: a delete-expired dialog
     * reports to the presenter, and a generic modal reports to this dialog's
     * onGenericDialogButtonClicked.
     */
    @Override
    protected void onFragmentAttachedToChildFragmentManager(Fragment childFragment) {
        DeleteExpiredPaymentDialog.attachCallbacks(childFragment, presenter);
        GenericActionModalDialog.attachCallbacks(childFragment, this);
    }

    @Override
    protected void onCancel() {
        // Only records analytics. The delegate hears about the closing through onDismiss.
        AnalyticsManager.track(AnalyticsKey.PAYMENT_CANCEL);
    }

    @Override
    protected void onDismiss() {
        if (delegate != null) {
            delegate.onPaymentDialogDismissed();
        }
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.track(AnalyticsKey.PAYMENT_OPEN);

        // Created once per fragment instance, not per view, so cost rows the presenter sent
        // earlier stay with the adapter if the view is rebuilt.
        bookingCostAdapter = new BookingCostAdapter(translate);
    }

    @Override
    protected View onCreateCustomView(final LayoutInflater layoutInflater, @Nullable final ViewGroup container, @Nullable final Bundle savedState) {
        binding = DialogPaymentBinding.inflate(layoutInflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, all three flags keep their false defaults.
        if (getArguments() != null) {
            voucherActive = getArguments().getBoolean(BUNDLE_KEY_HAS_USED_VOUCHER, false);
            isEditingBooking = getArguments().getBoolean(BUNDLE_IS_EDIT_BOOKING, false);
            shouldStartAddPayment = getArguments().getBoolean(BUNDLE_START_ADD_PAYMENT, false);
        }

        binding.costRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.costRecyclerView.addItemDecoration(new BookingPriceDetailDialog.CostDetailItemDecorator(requireContext()));
        binding.costRecyclerView.setAdapter(bookingCostAdapter);

        if (shouldStartAddPayment) {
            // INVISIBLE keeps the wrapper's space in the layout while the add-payment flow
            // launches. updatePaymentList restores it.
            binding.dialogPaymentCostWrapper.setVisibility(View.INVISIBLE);
            presenter.getValue().onAddPaymentPressed();
        }

        // Enlarges the details button's touch area on its parent by the grid_2x dimension, making
        // a small button easier to hit.
        final int touchAreaMargin = getResources().getDimensionPixelOffset(R.dimen.grid_2x);
        ViewUtil.expandTouchArea((View) binding.showPriceDetailsButton.getParent(), binding.showPriceDetailsButton, touchAreaMargin);

        binding.showPriceDetailsButton.setOnClickListener(x -> presenter.getValue().onClickShowPriceDetails());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //noinspection AssignmentToNull
        binding = null;
    }

    private void updateCostHeader(final List<CostItem> costItems) {
        bookingCostAdapter.update(costItems);
    }

    /**
     * Rebuilds the whole list on every call: one bound row per payment, each opening
     * onPaymentSelected, then an add-payment row at the end only when the presenter allows it. The
     * layout inflater comes from getDialog, so this runs only while the dialog exists.
     */
    void updatePaymentList(final List<PaymentDisplayModel> payments) {
        final LayoutInflater inflater = getDialog().getLayoutInflater();
        binding.dialogPaymentList.removeAllViews();

        for (PaymentDisplayModel paymentDisplayModel : payments) {

            final PaymentItemBinding paymentItemBinding =
                    PaymentItemBinding.inflate(inflater, binding.dialogPaymentList, false);

            bindDataToItem(paymentItemBinding, paymentDisplayModel, translate, shouldShowWarning(paymentDisplayModel));
            paymentItemBinding.getRoot().setOnClickListener(v -> onPaymentSelected(paymentDisplayModel));

            // Hooks the row's warning icon to the info modal. The icon is only visible when
            // shouldShowWarning was true for that row.
            setWarningIconClickListener(paymentItemBinding.getRoot());
            binding.dialogPaymentList.addView(paymentItemBinding.getRoot());
        }

        if (presenter.getValue().canAddPayment()) {
            final View addPayment = inflater.inflate(R.layout.payment_add_item, binding.dialogPaymentList, false);
            addPayment.setOnClickListener(view -> presenter.getValue().onAddPaymentPressed());

            binding.dialogPaymentList.addView(addPayment);
        }

        if (shouldStartAddPayment) {
            binding.dialogPaymentCostWrapper.setVisibility(View.VISIBLE);
        }

        //Expand the sheet so all payments are shown
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Overload for the short header, which shows a translated total label and a price string
     * instead of itemised cost rows.
     */
    private void updateCostHeader(final StringKey total, final String price) {
        binding.priceTextView.setText(total.toString(translate));
        binding.totalPriceTextView.setText(price);
    }

    /**
     * Swaps the single price text for the itemised list in the same header.
     */
    private void hideTotalPriceViewAndShowFullCostDetails(){
        binding.totalPriceTextView.setVisibility(View.GONE);
        binding.costRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Matches the condition in onPaymentSelected, so the icon marks exactly the rows that will
     * open the warning modal. For example, id 0 with voucherActive true gives true, and the same
     * row with voucherActive false gives false.
     */
    private boolean shouldShowWarning(PaymentDisplayModel paymentDisplayModel) {
        return (paymentDisplayModel.id == 0 || paymentDisplayModel.requiresPaymentInfo()) && voucherActive;
    }

    /**
     * Static, so it binds only from its arguments. The description and warning label are hidden
     * when their text is empty, and the default label is always hidden in this list.
     */
    private static void bindDataToItem(@NonNull final PaymentItemBinding binding, final PaymentDisplayModel payment,
                                       Translate translate, boolean shouldShowMessage) {
        binding.paymentItemIcon.setImageResource(payment.getImageResource());
        binding.paymentItemTitle.setText(payment.getTitle(translate));
        binding.paymentItemDescription.setText(payment.getSubTitle(translate));
        binding.paymentItemDescription.setVisibility(binding.paymentItemDescription.getText().toString().isEmpty() ?
                View.GONE : View.VISIBLE);

        binding.paymentWarningLabel.setText(payment.notification.warningMessage(translate));
        binding.paymentWarningLabel.setVisibility(binding.paymentWarningLabel.getText().toString().isEmpty() ?
                View.GONE : View.VISIBLE);
        binding.paymentDefaultLabel.setVisibility(View.GONE);
        binding.paymentItemMessageIcon.setVisibility(shouldShowMessage ? View.VISIBLE : View.GONE);
    }

    /**
     * The choice is stored before branching, so the warning modal's primary button can reuse it.
     * Without a voucher, or for a method the warning does not cover, it goes straight to the
     * presenter.
     */
    private void onPaymentSelected(@NonNull final PaymentDisplayModel paymentDisplayModel) {
        this.selectedPayment = paymentDisplayModel;

        if (voucherActive && (paymentDisplayModel.id == 0 || paymentDisplayModel.requiresPaymentInfo())) {
            final MessageData messageData = new MessageData(WARNING_DIALOG_TAG,
                    StringKey.fromId(R.string.voucher_selected_payment_not_supported_title),
                    StringKey.fromId(R.string.voucher_selected_payment_not_supported_message),
                    StringKey.fromId(R.string.dialog_continue),
                    StringKey.fromId(R.string.voucher_select_payment_cancel));

            showGenericModalDialog(messageData, WARNING_DIALOG_TAG);
        } else {
            presenter.getValue().onPaymentMethodClicked(selectedPayment);
        }
    }

    /**
     * Opens an info-only modal with an OK button and no secondary button. Its empty tag keeps
     * onGenericDialogButtonClicked from treating it as the voucher warning.
     */
    private void setWarningIconClickListener(final View paymentView) {
        ImageView warningIcon = paymentView.findViewById(R.id.payment_item_message_icon);

        warningIcon.setOnClickListener(v -> {
            final MessageData messageData = new MessageData(null,
                    StringKey.fromId(R.string.voucher_selected_payment_not_supported_title),
                    StringKey.fromId(R.string.voucher_selected_payment_not_supported_message),
                    DIALOG_OK,
                    null);

            showGenericModalDialog(messageData, "");
        });
    }

    /**
     * Only the header, body and button titles come from messageData; the fragment tag comes from
     * dialogTag. Showing the modal on the child fragment manager is what routes its button
     * callbacks back to this dialog.
     */
    private void showGenericModalDialog(MessageData messageData, String dialogTag) {
        ModalDialogFragment.BundleBuilder bundleBuilder = new ModalDialogFragment.BundleBuilder();
        bundleBuilder.addHeader(messageData.getHeader());
        bundleBuilder.addSubHeader(messageData.getBody());
        bundleBuilder.addPrimaryButton(messageData.getPrimaryButtonTitle());
        bundleBuilder.addSecondaryButton(messageData.getSecondaryButtonTitle());

        final GenericActionModalDialog dialog = GenericActionModalDialog.newInstance(bundleBuilder.build());
        dialog.show(getChildFragmentManager(), dialogTag);
    }

    void presentAddPayment() {
        addPaymentLauncher.launch(Unit.INSTANCE);
    }

    /**
     * The loader and the payment list are mutually exclusive: one is visible and the other gone.
     */
    void setShowLoaderProgress(boolean isAwaitingAsyncPayment) {
        binding.loaderProgress.setVisibility(isAwaitingAsyncPayment ? View.VISIBLE : View.GONE);
        binding.dialogPaymentList.setVisibility(isAwaitingAsyncPayment ? View.GONE : View.VISIBLE);
    }

    private void navigateToCreateAccount() {
        // Opens the start flow with the add-payment header shown.
        Intent intent = StartActivity.Companion.intentBuilder().showAddPaymentHeader().build(requireContext());
        startActivity(intent);
    }

    void onAddPaymentResult(@NonNull final BraintreeActivity.ResultStatus result) {

    }

    private void navigateToAddEmail() {
        final Intent intent = AddPaymentEmailActivity.Companion.createIntent(requireContext(), false);
        startActivity(intent);
    }

    /**
     * Disabled as well as hidden, so the expanded touch area set up in onViewCreated can no longer
     * trigger it.
     */
    private void hideShowPriceDetailsButton(){
        binding.showPriceDetailsButton.setVisibility(View.GONE);
        binding.showPriceDetailsButton.setEnabled(false);
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull View buttonView, int buttonId) {
        // On -1 the stored selectedPayment goes to the presenter and this dialog closes. On -2 it
        // closes only if FORM holds a selected voucher; otherwise it stays open for another
        // choice.
        if (WARNING_DIALOG_TAG.equals(dialogTag)) {
            if (buttonId == -1) {
                presenter.getValue().onPaymentMethodClicked(selectedPayment);
                dismiss();
            } else if (buttonId == -2 && FORM.instance().getSelectedVoucher() != null) {
                dismiss();
            }
        }
    }

    @Override
    protected void onButtonClicked(@Nonnull View buttonView, int buttonId) {

    }

    @Override
    public void onGenericDialogCancelled(@Nonnull String dialogTag) {

    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String dialogTag) {

    }

    /**
     * onPaymentDialogDismissed fires on every dismissal, and onPaymentDialogPaymentSelected fires
     * when the presenter reports a chosen Payment.
     */
    public interface Delegate {
        void onPaymentDialogDismissed();

        void onPaymentDialogPaymentSelected(Payment payment);
    }

    /**
     * Static nested class holding a WeakReference, so the presenter's view keeps no strong link to
     * the dialog. Each callback maps to one method or view change on the dialog.
     */
    static class SelectPaymentPresenterView implements SelectPaymentPresenter.View {
        private final WeakReference<SelectPaymentDialog> selectPaymentDialogRef;

        SelectPaymentPresenterView(final SelectPaymentDialog selectPaymentDialog) {
            this.selectPaymentDialogRef = new WeakReference<>(selectPaymentDialog);
        }

        @Override
        public void showAddPayment() {
            final SelectPaymentDialog selectPaymentDialog = selectPaymentDialogRef.get();
            selectPaymentDialog.presentAddPayment();
        }

        @Override
        public void updateCosts(final List<CostItem> costItems) {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.updateCostHeader(costItems);
            });
        }

        @Override
        public void updateAvailablePayments(final List<PaymentDisplayModel> payments) {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.updatePaymentList(payments);
            });
        }

        @Override
        public void onPaymentModelSelected(final Payment payment) {
            // The only path by which the Delegate receives the chosen Payment. Nothing is sent
            // while no delegate is attached.
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                if (selectPaymentDialog.delegate != null) {
                    selectPaymentDialog.delegate.onPaymentDialogPaymentSelected(payment);
                }
            });
        }

        @Override
        public void presentError(@StringRes final int message) {
            final SelectPaymentDialog selectPaymentDialog = selectPaymentDialogRef.get();
            Snackbar.make(selectPaymentDialog.getView(), message, Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void closeView() {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.dismiss();
            });
        }

        @Override
        public void showLoader() {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.setShowLoaderProgress(true);
            });
        }

        @Override
        public void updateTotalCostHeader(StringKey total, String totalPrice) {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.updateCostHeader(total, totalPrice);
            });
        }

        @Override
        public void hideTotalPriceViewAndShowFullCostDetails() {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.hideTotalPriceViewAndShowFullCostDetails();
            });
        }

        @Override
        public void hideShowPriceDetailsButton() {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.hideShowPriceDetailsButton();
            });
        }

        @Override
        public void hideLoader() {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.setShowLoaderProgress(false);
            });
        }

        @Override
        public void navigateToAddEmail() {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.navigateToAddEmail();
            });
        }

        @Override 
        public void navigateToCreateAccount() {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                selectPaymentDialog.navigateToCreateAccount();
            });
        }

        @Override
        public void showDeletePaymentDialog(final PaymentDisplayModel paymentDisplayModel) {
            WeakRef.with(selectPaymentDialogRef, (selectPaymentDialog) -> {
                // Shown on the child fragment manager, where
                // onFragmentAttachedToChildFragmentManager connects it to the presenter.
                DeleteExpiredPaymentDialog.newInstance(paymentDisplayModel)
                        .show(selectPaymentDialog.getChildFragmentManager(), DeleteExpiredPaymentDialog.DIALOG_TAG);
            });
        }
    }
}
