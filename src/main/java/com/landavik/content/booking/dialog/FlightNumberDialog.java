/*
 * Asks the user for a flight number in a dialog and reports the result through a Delegate that the
 * host must implement. Input arrives from either the positive button or the keyboard's Done
 * action. Both paths pass the text to an injected FightNumberPresenter, which turns an empty
 * string into a required-field error and otherwise hands the number back through PresenterView.
 * PresenterView holds the dialog only weakly; it tracks the confirmation, passes the number to the
 * delegate and then dismisses. The presenter's view is set in onCreate and cleared in onDestroy,
 * so a save request outside that span is ignored.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogFlightnumberBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.EditTextExtKt;
import com.landavik.util.WeakRef;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import kotlin.Unit;

import org.apache.commons.lang.StringUtils;

public class FlightNumberDialog extends StandardDialogFragment implements InjectableFragment {
    public static final String DIALOG_TAG = FlightNumberDialog.class.getName();
    /**
     * Argument key for the flight number used to prefill the text field.
     */
    private static final String BUNDLE_KEY_FLIGHT_NUMBER = "com.landavik.booking.FlightNumberDialog.FLIGHT_NUMBER";

    @Inject FightNumberPresenter presenter;

    private DialogFlightnumberBinding binding;
    private FlightNumberDialog.Delegate delegate;

    public static FlightNumberDialog newInstance(String flightNumber) {
        return newInstance(flightNumber, false);
    }

    public static FlightNumberDialog newInstanceDuringBooking(String flightNumber) {
        return newInstance(flightNumber, true);
    }

    /**
     * allowEmpty only picks the primary button label: the book-trip label during booking, save
     * otherwise. An empty number is still rejected by the presenter in both cases.
     */
    private static FlightNumberDialog newInstance(String flightNumber, boolean allowEmpty) {
        final int positiveButtonId = allowEmpty ? R.string.booking_confirm_booktrip : R.string.dialog_save;
        Bundle args = new BundleBuilder()
            .addHeader(R.string.booking_modal_flightnumber_title)
            .addSubHeader(R.string.booking_modal_flightnumber_message)
            .addPrimaryButton(positiveButtonId)
            .build();
        args.putString(BUNDLE_KEY_FLIGHT_NUMBER, flightNumber);
        FlightNumberDialog dialog = new FlightNumberDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onInject(@Nonnull FragmentInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    /**
     * The host is accepted as the callback only if it implements Delegate. Returning false leaves
     * delegate null, which makes a later cancel or save throw.
     */
    @Override
    protected boolean attachCallback(Object context) {
        if (context instanceof Delegate) {
            delegate = (Delegate) context;
            return true;
        }
        return false;
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The field's text goes to the presenter, which decides between showing the error
                // and saving.
                final String flightNumber = EditTextExtKt.toStringOrEmpty(binding.dialogFlightnumberText);
                presenter.onSaveClicked(flightNumber);
                break;
        }
    }

    @Override
    protected void onCancel() {
        // Cancelling without a Delegate is treated as a programming error rather than being
        // silently ignored.
        if (delegate == null) {
            throw new IllegalStateException("FlightNumberDialog must have a callback Delegate");
        }

        delegate.onFlightNumberDialogCanceled();
    }

    @Override
    protected void onDismiss() {
        AnalyticsManager.track(AnalyticsKey.FLIGHT_CANCEL);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitOnKeyboardHide = true;
        AnalyticsManager.track(AnalyticsKey.FLIGHT_OPEN);
        // PresenterView wraps this dialog in a weak reference, so the injected presenter does not
        // keep the fragment alive; onDestroy clears the view again.
        presenter.setView(new PresenterView(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.setView(null);
    }

    @Override
    public boolean onBackPressed() {
        // Back goes through cancel() and is reported as handled, so the back key takes the same
        // cancel path as other cancellations.
        cancel();
        return true;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFlightnumberBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done on the soft keyboard submits exactly like the positive button. Returning true
        // consumes the action, and any other action falls through to the default handling.
        binding.dialogFlightnumberText.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                final String flightNumber = EditTextExtKt.toStringOrEmpty(binding.dialogFlightnumberText);
                presenter.onSaveClicked(flightNumber);
                return true;
            }
            return false;
        });

        // Any edit clears the error shown on the surrounding layout. The lambda returns Unit
        // because the listener is a Kotlin function type.
        EditTextExtKt.addAfterTextChangedListener(binding.dialogFlightnumberText, s -> {
            binding.dialogFlightnumberLayout.setError(null);
            return Unit.INSTANCE;
        });

        // The field is prefilled only on first creation, so after recreation the restored text is
        // not overwritten by the argument. A missing argument yields "".
        if (savedInstanceState == null) {
            String flightnumber = requireArguments().getString(BUNDLE_KEY_FLIGHT_NUMBER, "");
            binding.dialogFlightnumberText.setText(flightnumber);
        }
    }

    @Override
    protected View getKeyboardFocusView() {
        // This can be asked before the view exists or after onDestroyView, hence the null check.
        return binding == null ? null : binding.dialogFlightnumberText;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding here means the fragment does not keep its old views while it
        // outlives them.
        binding = null;
    }

    private void showFlightNumberRequiredError() {
        binding.dialogFlightnumberText.setError(getString(R.string.required));
    }

    public interface Delegate {
        void onFlightNumberDialogUpdated(String flightNumber);
        void onFlightNumberDialogCanceled();
    }

    /**
     * Validation kept apart from the dialog. onSaveClicked does nothing without a view, shows an
     * error for null or empty input (StringUtils.isEmpty), and forwards anything else, including
     * whitespace-only text, to view.onSaveClicked.
     */
    public static class FightNumberPresenter {

        public interface View {
            void showFlightNumberRequiredError();
            void onSaveClicked(@Nonnull String flightNumber);
        }

        private View view;

        @Inject
        FightNumberPresenter() {
        }

        public void setView(View view) {
            this.view = view;
        }

        void onSaveClicked(String flightNumber) {
            if (view == null) return;

            if (StringUtils.isEmpty(flightNumber)) {
                view.showFlightNumberRequiredError();
            } else {
                view.onSaveClicked(flightNumber);
            }
        }
    }

    static class PresenterView implements FightNumberPresenter.View {

        private final WeakReference<FlightNumberDialog> flightNumberDialogRef;

        PresenterView(@Nonnull FlightNumberDialog flightNumberDialog) {
            flightNumberDialogRef = new WeakReference<>(flightNumberDialog);
        }


        @Override
        public void onSaveClicked(@Nonnull String flightNumber) {
            // The order is fixed: track the confirmation, deliver the number to the delegate, then
            // dismiss. The delegate therefore receives the number before the dialog goes away, and
            // a missing delegate throws.
            WeakRef.with(flightNumberDialogRef, flightNumberDialog -> {
                if (flightNumberDialog.delegate == null) {
                    throw new IllegalStateException("delegate can not be null, you have to implement int in parent class");
                }
                AnalyticsManager.track(AnalyticsKey.FLIGHT_CONFIRM);
                flightNumberDialog.delegate.onFlightNumberDialogUpdated(flightNumber);
                flightNumberDialog.dismiss();
            });
        }

        @Override
        public void showFlightNumberRequiredError() {
            WeakRef.with(flightNumberDialogRef, FlightNumberDialog::showFlightNumberRequiredError);
        }
    }

}
