/*
 * Shows a dialog that lists cancellation reasons as chips, with a Send primary button enabled only
 * while a reason is selected. The order id travels in the fragment arguments, and the reasons come
 * from the client config. On Send, the presenter gets the order id and the selected reason's id.
 * It answers through the View callbacks: show or hide a loader, show an error toast, or play a
 * check-mark animation that dismisses the dialog. The presenter is attached at the end of
 * onViewCreated and detached in onDestroyView.
 */
package com.landavik.cancellationreason;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.booking.CheckMarkAnimationScreen;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogCancellationReasonBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.CheckMarkAnimationManager;
import com.landavik.loader.LoaderViewManager;
import com.landavik.network.models.CancellationReasonsModel;
import com.landavik.resource.StringKey;
import com.landavik.util.Translate;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import kotlin.Lazy;

public class CancellationReasonDialog extends StandardDialogFragment implements InjectableFragment, CancellationReasonPresenter.View {
    /**
     * Bundle key under which newInstance stores the order id and getOrderId reads it back.
     */
    private static final String ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID";

    @Inject
    Translate translate;

    @Inject
    ClientConfigUseCase clientConfigUseCase;

    /**
     * Not created until getValue is first called, which happens in onViewCreated.
     */
    final Lazy<CancellationReasonPresenter> presenter = mvpPresenters(CancellationReasonPresenter.class, () -> this);
    private CheckMarkAnimationScreen checkMarkAnimationScreen;
    private DialogCancellationReasonBinding binding;
    private CancelReasonAdapter cancelReasonAdapter;

    /**
     * The bundle from BundleBuilder sets up the Send primary button. The order id is added to it
     * afterwards and travels as fragment arguments.
     */
    public static CancellationReasonDialog newInstance(String orderId) {
        final Bundle bundle = new BundleBuilder()
                .addPrimaryButton(StringKey.fromId(R.string.send))
                .build();

        bundle.putString(ARGUMENT_ORDER_ID, orderId);

        CancellationReasonDialog fragment = new CancellationReasonDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogCancellationReasonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsManager.track(AnalyticsKey.CANCEL_TRIP_REASON_OPEN);

        List<CancellationReasonsModel> cancelReasons = clientConfigUseCase.requireClientConfig().getCancelReasons();

        // Send stays disabled until the adapter reports a selection, which keeps onButtonClicked
        // from running with no reason chosen.
        setPrimaryButtonEnabled(false);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());

        // Column direction with centered items stacks the chips one under another, each centered
        // horizontally.
        flexboxLayoutManager.setFlexDirection(FlexDirection.COLUMN);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);

        binding.cancelReasons.setLayoutManager(flexboxLayoutManager);

        // With no configured reasons, no adapter is set, the list stays empty and Send stays
        // disabled.
        if (cancelReasons != null) {
            cancelReasonAdapter = new CancelReasonAdapter(cancelReasons, isItemSelected -> CancellationReasonDialog.this. setPrimaryButtonEnabled(isItemSelected));

            binding.cancelReasons.setAdapter(cancelReasonAdapter);
        }

        // Attached last, after the list and button state are ready for any presenter callback.
        presenter.getValue().attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops a running check-mark animation when the dialog leaves the foreground.
        if (checkMarkAnimationScreen != null) {
            checkMarkAnimationScreen.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        presenter.getValue().detachView();
        // Cleared after detaching the presenter, so the destroyed view hierarchy is no longer
        // referenced.
        binding = null;
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int which) {
        // Relies on Send being enabled only while a reason is selected, because
        // getSelectedCancelReason returns null otherwise.
        presenter.getValue().sendCancellationReason(
                getOrderId(),
                cancelReasonAdapter.getSelectedCancelReason().getId()
        );
    }

    @Override
    protected void onCancel() {
        AnalyticsManager.track(AnalyticsKey.CANCEL_TRIP_REASON_CANCEL);
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    public String getDialogTag() {
        return null;
    }

    @Override
    public void onInject(@Nonnull FragmentInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        return false;
    }

    @Override
    public void showCheckMarkSuccessfulView() {
        // Shows the thank-you animation over the dialog's view. Its completion callback dismisses
        // the dialog.
        checkMarkAnimationScreen = CheckMarkAnimationManager.show((ViewGroup) getView(), translate.fromId(R.string.thank_you), b -> this.dismiss()
        );
    }

    @Override
    public void showNetworkErrorView() {
        Toast.makeText(requireActivity(), R.string.error_api_other, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView() {
        LoaderViewManager.show(getView());
    }

    @Override
    public void hideLoadingView() {
        LoaderViewManager.hideNow();
    }

    private String getOrderId() {
        // Returns an empty string, never null, when the arguments are missing or hold no order id.
        return getArguments() != null ? getArguments().getString(ARGUMENT_ORDER_ID, "") : "";
    }
}
