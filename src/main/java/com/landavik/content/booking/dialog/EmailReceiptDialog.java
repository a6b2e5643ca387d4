/*
 * Shows a dialog for entering the address a booking receipt is emailed to, prefilled from its
 * arguments. Every text change is mirrored into the nested EmailReceiptPresenter. The send button
 * or the keyboard's Done action asks the presenter to validate, and a valid address goes back
 * through PresenterView to the Delegate, after which the dialog dismisses. The presenter's view is
 * attached in onCreate and cleared in onDestroy, and the delegate comes from attachCallback.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogEmailReceiptBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.util.EditTextUtil;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class EmailReceiptDialog extends StandardDialogFragment implements InjectableFragment {

    /**
     * Argument key for the address to prefill.
     */
    private static final String BUNDLE_KEY_EMAIL = "com.landavik.booking.EmailReceiptDialog.EMAIL";
    private Delegate delegate;
    public static final String DIALOG_TAG = EmailReceiptDialog.class.getName();

    /**
     * Builds arguments holding the header, the send button and the address to prefill.
     */
    public static EmailReceiptDialog newInstance(@Nonnull String emailAddress) {
        Bundle args = new StandardDialogFragment.BundleBuilder()
                .addHeader(R.string.booking_emaildetails_title)
                .addPrimaryButton(R.string.booking_emaildetails_send)
                .build();
        args.putString(BUNDLE_KEY_EMAIL, emailAddress);
        EmailReceiptDialog fragment = new EmailReceiptDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Inject
    EmailReceiptPresenter presenter;

    // Binding holder / View.
    private DialogEmailReceiptBinding binding;

    @Override
    public void onInject(@Nonnull FragmentInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // Returns false for callbacks that are not a Delegate and leaves delegate unset.
        if (!(callback instanceof Delegate)) {
            return false;
        }
        delegate = (Delegate) callback;
        return true;
    }

    @Override
    protected void onButtonClicked(@Nonnull android.view.View clickedView, int id) {
        // Only the send button validates. Success is handled inside the presenter; failure shows
        // the field error.
        if (id == DialogInterface.BUTTON_POSITIVE) {
            if (!presenter.validateEmailFormat()) {
                showEmailValidationError();
            }
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void onDismiss() {
        AnalyticsManager.track(AnalyticsKey.EMAIL_DETAILS_CANCEL);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.track(AnalyticsKey.EMAIL_DETAILS_OPEN);
        presenter.setView(new PresenterView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter's view; the presenter checks for null, so a later validation does
        // not call back into a destroyed fragment.
        presenter.setView(null);
    }

    @Override
    public boolean onBackPressed() {
        // Back always cancels and consumes the event.
        cancel();
        return true;
    }

    @Override
    protected android.view.View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogEmailReceiptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@Nonnull android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.dialogEmailText.setOnEditorActionListener((v, actionId, event) -> {
            // Done runs the same validation as the send button, which sends on success. Done is
            // consumed, and other actions fall through.
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                presenter.validateEmailFormat();
                return true;
            }
            return false;
        });

        // Prefills only on first creation. The text is set before the change listener is attached,
        // so the presenter is told explicitly, and an empty address leaves its default empty
        // string.
        if (savedInstanceState == null) {
            String emailAddress = requireArguments().getString(BUNDLE_KEY_EMAIL, "");
            binding.dialogEmailText.setText(emailAddress);
            if (StringUtils.isNotEmpty(emailAddress)) {
                binding.dialogEmailText.setFocusable(true);
                binding.dialogEmailText.setFocusableInTouchMode(true);
                presenter.onEmailChanged(emailAddress);
            }
        }

        // Each edit clears any shown error and updates the presenter, which validates only the
        // text it last received.
        EditTextUtil.addAfterTextChangedListener(binding.dialogEmailText, s -> {
            binding.dialogEmailLayout.setError(null);
            presenter.onEmailChanged(s);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the bound views are gone; showEmailValidationError must only run while
        // the view exists.
        binding = null;
    }

    public void showEmailValidationError() {
        binding.dialogEmailLayout.setError(getString(R.string.error_email_invalid));
    }

    private class PresenterView implements EmailReceiptPresenter.View {
        @Override
        public void onSaveClicked(@Nonnull String email) {
            // A missing delegate throws before anything is tracked or sent.
            if (EmailReceiptDialog.this.delegate == null) {
                throw new IllegalStateException("onEmailReceiptDialogListener can not be null, you have to implement it in parent class");
            }
            AnalyticsManager.track(AnalyticsKey.EMAIL_DETAILS_CONFIRM);
            delegate.onEmailReceiptDialogSendButtonClicked(email);
            dismiss();
        }
    }

    public interface Delegate {
        void onEmailReceiptDialogSendButtonClicked(String email);
    }

    /**
     * Holds the latest address and validates it on request. A valid address is forwarded to the
     * attached view, if any, and true is returned even when no view is attached.
     */
    public static class EmailReceiptPresenter {

        public interface View {
            void onSaveClicked(@Nonnull String email);
        }

        private final EmailValidator emailValidator;
        private View view;
        @Nonnull
        private String email = "";

        @Inject
        public EmailReceiptPresenter(EmailValidator emailValidator) {
            this.emailValidator = emailValidator;
        }

        public void setView(View view) {
            this.view = view;
        }

        public void onEmailChanged(@Nonnull String email) {
            this.email = email;
        }

        public boolean validateEmailFormat() {
            if (emailValidator.textIsValid(email)) {
                if (view != null) {
                    view.onSaveClicked(email);
                }
                return true;
            }
            return false;
        }
    }
}
