/*
 * Shows a dialog in which the user enters an SMS pin code to verify a phone number. It forwards
 * pin entry, resend and change-number taps to VerifyPhoneNumberPresenter and implements the
 * presenter's View callbacks to update the pin view, the resend label, the loader and toasts. The
 * phone number travels in the arguments Bundle. The delegate must be set, either through the
 * three-argument newInstance or through attachCallback, before onViewCreated, which throws
 * otherwise. The presenter is started in onResume and stopped in onStop, and presenter.init runs
 * once after the first layout pass. On close, the delegate learns either of the cancel or of the
 * verification result.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogVerifyPhoneNumberBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.LoaderViewManager;
import com.landavik.resource.StringKey;
import com.landavik.util.StringUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class VerifyPhoneNumberDialog extends StandardDialogFragment implements InjectableFragment,
        VerifyPhoneNumberPresenter.View {

    /**
     * Returned by getDialogTag.
     */
    public static final String DIALOG_TAG = "com.landavik.content.booking.dialog.VerifyPhoneNumberDialog";
    private static final String BUNDLE_KEY_PHONENUMBER = "com.landavik.content.booking.dialog.PHONENUMBER";

    @Nonnull
    public static VerifyPhoneNumberDialog newInstance(@Nonnull Phonenumber.PhoneNumber phoneNumber) {
        // Uses the default header string and supplies no delegate, so one must arrive through
        // attachCallback or onViewCreated throws.
        return newInstance(StringKey.fromId(R.string.verify_phone_number_dialog_header), phoneNumber) ;
    }

    @Nonnull
    public static VerifyPhoneNumberDialog newInstance(@Nonnull StringKey header, @Nonnull Phonenumber.PhoneNumber phoneNumber) {
        // The subheader is a format string filled with the national form of the number.
        // emptyIfNull keeps a number that cannot be formatted from passing null into the key.
        StringKey phoneNumberFormatedForHeader = StringKey.fromId(R.string.phone_number_verification_title_format, StringKey
                .fromValue(StringUtil.emptyIfNull(PhoneNumbersHelper.formatPhoneNumberAsNational(phoneNumber))));
        Bundle args = new BundleBuilder()
                .addHeader(header)
                .addSubHeader(phoneNumberFormatedForHeader)
                .build();
        // Stored as a Serializable in the arguments so it outlives fragment recreation. It is read
        // back in onViewCreated for presenter.init and in onDismiss for the delegate.
        args.putSerializable(BUNDLE_KEY_PHONENUMBER, phoneNumber);
        VerifyPhoneNumberDialog dialog = new VerifyPhoneNumberDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nonnull
    public static VerifyPhoneNumberDialog newInstance(@Nonnull StringKey header, @Nonnull Phonenumber.PhoneNumber phoneNumber, Delegate delegate) {
        StringKey phoneNumberFormatedForHeader = StringKey.fromId(R.string.phone_number_verification_title_format, StringKey
                .fromValue(StringUtil.emptyIfNull(PhoneNumbersHelper.formatPhoneNumberAsNational(phoneNumber))));
        Bundle args = new BundleBuilder()
                .addHeader(header)
                .addSubHeader(phoneNumberFormatedForHeader)
                .build();
        args.putSerializable(BUNDLE_KEY_PHONENUMBER, phoneNumber);
        VerifyPhoneNumberDialog dialog = new VerifyPhoneNumberDialog();
        // The delegate is kept only in a field and not in the Bundle, so after recreation it is
        // null until attachCallback provides one.
        dialog.delegate = delegate;
        dialog.setArguments(args);
        return dialog;
    }


    @Inject
    VerifyPhoneNumberPresenter presenter;

    private DialogVerifyPhoneNumberBinding binding;
    /**
     * Sent to the delegate on dismiss. verificationCancelled and showUserVerifiedAndDismiss set it
     * just before dismissing.
     */
    private boolean userVerifiedSuccessfully = false;
    /**
     * Set by onCancel so that onDismiss skips the dismissed callback. A cancel therefore reports
     * only onVerifyPhoneNumberDialogCancelled.
     */
    private boolean isCancelling;
    private Runnable timeLeftRunnable;
    private Delegate delegate;

    /**
     * A main-looper handler that posts the once-per-second countdown ticks of showResendTimeLeft.
     */
    private final Handler timeLeftHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onInject(@Nonnull FragmentInjector injector) {
        super.onInject(injector); // Injects parent first
        injector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // Adopts the callback only if it implements Delegate, and returns whether it did.
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter gets this view on each resume and swaps in its no-op view in onStop, so
        // results that arrive while the dialog is stopped are dropped.
        presenter.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }


    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogVerifyPhoneNumberBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Standard buttons do nothing here; every action comes from the listeners set in
     * onViewCreated.
     */
    @Override
    protected void onButtonClicked(@Nonnull View parent, int buttonId) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The later callbacks and onCancel/onDismiss call the delegate without a null check, so a
        // missing delegate fails here instead.
        if (delegate == null) {
            throw new IllegalStateException("delegate must be set");
        }

        binding.dialogVerifyUserPincodeView.setDelegate(pincode -> presenter.onCodeEntered(pincode));
        binding.labelSendNewSMS.setOnClickListener(v -> {
            // Disabled at once so repeated taps do not queue several resends. showRequestSent,
            // showResendFailed or the end of a countdown enables it again.
            binding.labelSendNewSMS.setEnabled(false);
            presenter.onResendPressed();
        });
        binding.labelChangePhoneNumber.setOnClickListener(v -> presenter.onChangePhoneNumber());

        final Phonenumber.PhoneNumber phoneNumber = (Phonenumber.PhoneNumber) getArguments().getSerializable(BUNDLE_KEY_PHONENUMBER);
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so presenter.init and the first SMS request it sends
                // run only once per view, even though layout passes repeat.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                presenter.init(phoneNumber);
            }
        });

        this.binding.dialogVerifyUserPincodeView.showKeyboardAndGetFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is null from here on, so any view callback that touches it must have been
        // stopped before this point.
        this.binding = null;
    }

    @Override
    protected void onCancel() {
        isCancelling = true;
        // Flag first, so a following onDismiss sees it.
        delegate.onVerifyPhoneNumberDialogCancelled();
    }

    @Override
    protected void onDismiss() {
        if (!isCancelling) {
            delegate.onVerifyPhoneNumberDialogDismissed(userVerifiedSuccessfully, (Phonenumber.PhoneNumber) getArguments().getSerializable(BUNDLE_KEY_PHONENUMBER));
        }
        // Stops any pending countdown tick so it cannot run after the dialog closes.
        timeLeftHandler.removeCallbacks(timeLeftRunnable);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void showLoader() {
        LoaderViewManager.show(getView());
    }

    @Override
    public void hideLoader() {
        LoaderViewManager.hide();
    }

    @Override
    public void verificationCancelled() {
        userVerifiedSuccessfully = false;
        dismiss();
    }

    @Override
    public void showUserVerifiedAndDismiss() {
        userVerifiedSuccessfully = true;
        dismiss();
    }

    @Override
    public void showVerifyUserFailed() {
        // Marks the entered pin as invalid so the user can retry.
        binding.dialogVerifyUserPincodeView.invalidPincode();
    }

    @Override
    public void showVerifyUserFailedNoNetwork() {
        binding.dialogVerifyUserPincodeView.invalidPincode();
        // The same pin reset as a wrong code, plus a long toast naming the connection error.
        Toast.makeText(getContext(), R.string.error_api_no_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRequestSent() {
        Toast.makeText(getContext(), R.string.sms_sent, Toast.LENGTH_LONG).show();
        binding.labelSendNewSMS.setEnabled(true);
    }

    @Override
    public void showResendFailed() {
        // Restores the default text, since a countdown may have replaced it, and allows another
        // try.
        binding.labelSendNewSMS.setText(getText(R.string.send_new_sms));
        binding.labelSendNewSMS.setEnabled(true);
    }

    @Override
    public void onVerificationCodeReceived(String smsMessage) {
        // The presenter passes only the digits it extracted from the SMS, and they fill the pin
        // view.
        binding.dialogVerifyUserPincodeView.setNumber(smsMessage);
    }

    @Override
    public void showResendTimeLeft(int secondsLeft) {

        // The deadline is absolute wall-clock time, so each tick recomputes the remaining time
        // instead of counting ticks. For example, secondsLeft 30 at time T gives T + 30000 ms.
        final long timeFinished = System.currentTimeMillis() + (secondsLeft * 1000L);

        timeLeftRunnable = new Runnable() {
            @Override
            public void run() {

                // Integer division truncates, so 2600 ms remaining shows as 2.
                final int timeLeft = (int) ((timeFinished - System.currentTimeMillis()) / 1000L);

                getActivity().runOnUiThread(() -> {
                    String text = getString(R.string.verify_phone_number_quota_reached_please_wait, String.valueOf(timeLeft));
                    binding.labelSendNewSMS.setText(text);
                });

                // At zero or below, the label returns to its default text, is enabled again, and
                // no further tick is posted.
                if (timeLeft <= 0) {
                    getActivity().runOnUiThread(() -> {
                        binding.labelSendNewSMS.setText(getString(R.string.send_new_sms));
                        binding.labelSendNewSMS.setEnabled(true);
                    });

                    timeLeftHandler.removeCallbacks(this);
                } else {
                    // Otherwise the same runnable is posted again one second later.
                    timeLeftHandler.postDelayed(this, 1000);
                }

            }
        };
        // The label stays disabled for the whole wait. The first tick is posted without delay so
        // the text updates at once.
        binding.labelSendNewSMS.setEnabled(false);
        timeLeftHandler.post(timeLeftRunnable);
    }

    /**
     * Implemented by the host. A cancel reports only the first method; any other dismissal reports
     * the second with the verification result and the number from the arguments.
     */
    public interface Delegate {
        void onVerifyPhoneNumberDialogCancelled();

        void onVerifyPhoneNumberDialogDismissed(boolean phoneNumberVerified, @Nonnull Phonenumber.PhoneNumber phoneNumber);
    }
}
