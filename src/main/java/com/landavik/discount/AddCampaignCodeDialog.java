/*
 * Lets the user type a campaign code and activate it through DiscountUseCase, then reports the
 * resulting discount to a host Delegate. The fragment trims and checks the input, then passes it
 * to its injected Presenter. The Presenter runs the activation, moves results to the main thread
 * and answers through the PresenterView inner class. PresenterView toggles the loader, shows field
 * errors or toasts, or dismisses the dialog and passes the discount on. Presenter.onCreate must
 * run before onAddClicked, and Presenter.onDestroy drops the view and cancels a pending request.
 */
package com.landavik.discount;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Discount;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogAddCampaignCodeBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.loader.LoaderViewManager;
import com.landavik.util.EditTextExtKt;
import com.landavik.util.Translate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class AddCampaignCodeDialog extends StandardDialogFragment implements InjectableFragment {

    public static final String DIALOG_TAG = "com.landavik.discount.AddCampaignCodeDialog";

    public interface Delegate {

        void onDiscountActivated(@Nonnull Discount discount);
    }

    /**
     * Set by attachCallback; onViewCreated throws if it is still null.
     */
    private Delegate delegate;
    /**
     * Non-null only between onCreateCustomView and onDestroyView, which is why hideLoader checks
     * it before use.
     */
    private DialogAddCampaignCodeBinding binding;

    @Inject Presenter presenter;
    @Inject Translate translator;

    public static class Presenter {

        public interface View {

            void onDiscountActivated(Discount discount);

            void onSubmitError(Throwable throwable, String enteredCode);

            void showLoader();

            void hideLoader();
        }

        @Nonnull private final DiscountUseCase discountUseCase;
        /**
         * Starts out disposed so the first onAddClicked can proceed. While it is not disposed, an
         * activation request is in flight.
         */
        @Nonnull private Disposable disposable = Disposables.disposed();
        /**
         * Cleared in onDestroy so that results arriving afterwards are dropped by the null checks
         * below.
         */
        private View view;

        @Inject
        public Presenter(@Nonnull DiscountUseCase discountUseCase) {
            this.discountUseCase = discountUseCase;
        }

        public void onCreate(View view) {
            this.view = view;
        }

        public void onDestroy() {
            view = null;
            disposable.dispose();
            disposable = Disposables.disposed();
        }

        public void onAddClicked(String campaignCode) {
            // Ignores taps while a request is running, so a double tap sends a single request.
            // RxJava's lambda subscriber reports itself disposed once the stream terminates, which
            // allows the next tap through.
            if (!disposable.isDisposed()) {
                return;
            }

            view.showLoader();
            // The view::hideLoader reference captures the current view when the request starts. As
            // a result, hideLoader still runs on error, success or dispose even after onDestroy
            // has nulled the field.
            disposable = discountUseCase.activateDiscount(campaignCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(view::hideLoader)
                    .subscribe(this::onDiscountActivated,
                            throwable -> onSubmitError(throwable, campaignCode));
        }

        private void onDiscountActivated(Discount discount) {
            // Guards against a result that arrives after onDestroy has cleared the view; analytics
            // are logged only when the view is still present.
            if (view != null) {
                AnalyticsManager.track(AnalyticsKey.CAMPAIGN_ADD);
                view.onDiscountActivated(discount);
            }
        }

        private void onSubmitError(Throwable throwable, String campaignCode) {
            if (view != null) {
                AnalyticsManager.track(AnalyticsKey.CAMPAIGN_ADD_FAIL);
                view.onSubmitError(throwable, campaignCode);
            }
        }
    }

    @Nonnull
    public static AddCampaignCodeDialog newInstance() {

        // Builds a fixed header, subheader and a single primary button, which onButtonClicked
        // treats as the add action whatever its id.
        final Bundle arguments = new BundleBuilder()
                .addHeader(R.string.taxi_card)
                .addSubHeader(R.string.taxi_card_enter_code_message)
                .addPrimaryButton(R.string.add_button)
                .build();

        final AddCampaignCodeDialog dialog = new AddCampaignCodeDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected boolean attachCallback(@Nullable Object callback) {
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
            return true;
        }
        return false;
    }

    @Override
    protected void onButtonClicked(@Nonnull android.view.View view, int buttonId) {

        final Editable text = binding.dialogAddCampaignCodeText.getText();
        // A null Editable counts as empty, and trimming turns input such as "   " into "", which
        // triggers the required error instead of a request.
        final String discountCode = text != null ? text.toString().trim() : "";

        if (discountCode.isEmpty()) {
            binding.dialogAddCampaignCodeLayout.setError(translator.fromId(R.string.required));
        } else {
            binding.dialogAddCampaignCodeLayout.setError(null);
            presenter.onAddClicked(discountCode);
        }
    }

    @Override
    protected void onCancel() {
        // Unused
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives its view here, before any button click can reach onAddClicked.
        presenter.onCreate(new PresenterView());
    }

    @Override
    public boolean onBackPressed() {
        // Dismisses explicitly, then returns whatever the base class decides about consuming the
        // back press.
        dismiss();
        return super.onBackPressed();
    }

    @Override
    protected void onDismiss() {
        // Logs a close event on every dismissal, including the dismissal after a successful
        // activation.
        AnalyticsManager.track(AnalyticsKey.CAMPAIGN_CLOSE);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view and disposes any pending request. Disposal triggers its
        // doFinally, which hides the loader.
        presenter.onDestroy();
    }

    @Nullable
    @Override
    protected android.view.View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with the activity's inflater rather than the inflater passed in, and does not
        // attach the view to the container.
        binding = DialogAddCampaignCodeBinding.inflate(requireActivity().getLayoutInflater(), container, false);
        // Any edit clears the field error, so a "required" or "invalid" message disappears as soon
        // as the user starts correcting the code.
        EditTextExtKt.addAfterTextChangedListener(binding.dialogAddCampaignCodeText, editable -> {
            binding.dialogAddCampaignCodeLayout.setError(null);
            return Unit.INSTANCE;
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (delegate == null) {
            throw new IllegalStateException("Dialog delegate can not be null!");
        }

        // Logs an open event every time the dialog's view is created.
        AnalyticsManager.track(AnalyticsKey.CAMPAIGN_OPEN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so it does not outlive the view; hideLoader checks for this null.
        binding = null;
    }

    @Override
    public void onInject(@Nonnull FragmentInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    private class PresenterView implements Presenter.View {

        @Override
        public void onDiscountActivated(Discount discount) {
            // Dismisses in both branches; a null discount ends with a generic error toast instead
            // of a delegate call.
            dismiss();

            if (discount != null) {
                delegate.onDiscountActivated(discount);
            }
            else {
                Toast.makeText(getContext(), translator.fromId(R.string.error_api_other), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSubmitError(Throwable throwable, String campaignCode) {
            Timber.d(throwable);

            // Known code problems become an inline error on the field and leave the dialog open
            // for a retry. Any other failure is shown as a generic toast.
            if (throwable instanceof InvalidCampaignCodeException) {
                binding.dialogAddCampaignCodeLayout.setError(translator.fromId(R.string.error_code_invalid));
            }
            else if (throwable instanceof NotEligibleForCampaignException) {
                binding.dialogAddCampaignCodeLayout.setError(translator.fromId(R.string.error_code_not_eligible));
            }
            else {
                Toast.makeText(getContext(), translator.fromId(R.string.error_api_other), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showLoader() {
            LoaderViewManager.show(getView());
            // Disables the input while the request runs; hideLoader re-enables it if the view
            // still exists.
            binding.dialogAddCampaignCodeLayout.setEnabled(false);
        }

        @Override
        public void hideLoader() {
            LoaderViewManager.hide();
            if (binding != null) {
                binding.dialogAddCampaignCodeLayout.setEnabled(true);
            }
        }
    }
}
