/*
 * Runs the SMS phone-verification flow. It asks ClientApi to send a code, listens through the SMS
 * Retriever and a broadcast receiver for the incoming SMS to prefill the code, and verifies an
 * entered code, updating the local user on success. start(view) attaches the view, registers the
 * receiver and starts the retriever. stop() swaps in EMPTY_VIEW, disposes both requests and
 * unregisters the receiver. init must run before a code is entered or a resend is requested, since
 * both use the stored phoneNumber. Each of the two Disposables also acts as an in-flight flag, and
 * a call is ignored while its disposable is still active.
 */
package com.landavik.content.booking.dialog;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.broadcasts.SmsBroadcastReceiver;
import com.landavik.error.Inform;
import com.landavik.event.RxEvent;
import com.landavik.network.ClientApi;
import com.landavik.network.UserVerificationHandler;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.landavik.user.UserVerification;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class VerifyPhoneNumberPresenter implements SmsBroadcastReceiver.automatedPhoneVerification {

    /**
     * A no-op view used before start and after stop, so late results and SMS callbacks are dropped
     * instead of reaching a stopped dialog.
     */
    private static View EMPTY_VIEW = new View() {

        @Override
        public void showLoader() {

        }

        @Override
        public void hideLoader() {

        }

        @Override
        public void verificationCancelled() {

        }

        @Override
        public void showUserVerifiedAndDismiss() {

        }

        @Override
        public void showVerifyUserFailed() {

        }

        @Override
        public void showVerifyUserFailedNoNetwork() {
        }

        @Override
        public void showRequestSent() {

        }

        @Override
        public void showResendFailed() {

        }

        @Override
        public void onVerificationCodeReceived(String verificationCode) {

        }

        @Override
        public void showResendTimeLeft(int secondsLeft) {

        }
    };


    @Nonnull
    private final ClientApi clientApi;
    @Nonnull
    private final UserUseCase userUseCase;
    private SmsBroadcastReceiver smsBroadcastReceiver;
    @Nonnull
    private Context context;

    /**
     * Both start out disposed so the first request passes the isDisposed guard. A subscription
     * also counts as disposed once its Single finishes, so the guards only block while a request
     * is running.
     */
    private Disposable verifyPhoneNumberDisposable = Disposables.disposed();
    private Disposable sendUserVerificationDisposable = Disposables.disposed();
    private Phonenumber.PhoneNumber phoneNumber;


    public interface View {

        void showLoader();

        void hideLoader();

        void verificationCancelled();

        void showUserVerifiedAndDismiss();

        void showVerifyUserFailed();

        void showVerifyUserFailedNoNetwork();

        void showRequestSent();

        void showResendFailed();

        void onVerificationCodeReceived(String verificationCode);

        void showResendTimeLeft(int secondsLeft);
    }

    @Nonnull
    private View view = EMPTY_VIEW;

    @Inject
    public VerifyPhoneNumberPresenter(ClientApi clientApi, UserUseCase userUseCase, Context context) {
        this.clientApi = clientApi;
        this.userUseCase = userUseCase;
        this.context = context;
    }

    /**
     * Stores the number and sends the first SMS, whose result and errors are ignored.
     */
    public void init(final Phonenumber.PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
        requestUserVerification(false);
    }

    public void start(View view) {
        AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_OPEN);
        this.view = view;
        registerBroadcastReciever();
        setUpSmsRetrieverService();
    }

    public void stop() {
        this.view = EMPTY_VIEW;
        verifyPhoneNumberDisposable.dispose();
        // Reset after disposal so requests can run again after the next start.
        verifyPhoneNumberDisposable = Disposables.disposed();

        sendUserVerificationDisposable.dispose();
        sendUserVerificationDisposable = Disposables.disposed();

        removeBroadcastReceiver();
    }

    public void onResendPressed() {
        AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_NEWSMS);
        requestUserVerification(true);
    }

    public void onChangePhoneNumber() {
        AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_CHANGE);
        // Only asks the view to close. The dialog then reports that verification did not succeed.
        view.verificationCancelled();
    }

    public void onCodeEntered(String verifyCode) {
        // Ignores a second code while a check is running, for example one prefilled from the SMS
        // and one typed.
        if (!verifyPhoneNumberDisposable.isDisposed()) {
            return;
        }
        view.showLoader();
        verifyPhoneNumberDisposable = clientApi.verifyPhoneNumber(phoneNumber, verifyCode)
                .flatMap((Boolean success) -> {
                    // A rejected code passes straight through without touching the local user.
                    if (!success) {
                        return Single.just(success);
                    }
                    // On success, the local user is marked verified with this number and the
                    // unverified number is cleared. The stream then maps back to true so the
                    // subscriber sees only the boolean.
                    return userUseCase.updateUserLocal((UserEntity userEntity) -> {
                        userEntity.setMobilePhoneNumber(phoneNumber);
                        userEntity.setUnverifiedPhoneNumber(null);
                        userEntity.setPhoneNumberVerified(true);
                        userEntity.setNeedsPhoneVerification(false);
                    })
                            .map((UserEntity userEntity) -> success);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVerifyPhoneNumberSuccess, this::onVerifyPhoneNumberError);
    }

    private void requestUserVerification(boolean isResend) {
        if (!sendUserVerificationDisposable.isDisposed()) {
            return;
        }
        Single<RxEvent<UserVerificationHandler>> requestSMS = clientApi.requestUserVerification(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread());

        // Only a resend reports its outcome to the view; the initial request from init drops both
        // result and error.
        if (isResend) {
            sendUserVerificationDisposable =
                    requestSMS.subscribe((RxEvent<UserVerificationHandler> event) -> event.accept(new OnUserVerificationHandler()),
                            (Throwable throwable) -> view.showResendFailed());
        } else {
            sendUserVerificationDisposable =
                    requestSMS.subscribe(Inform::noOp, Inform::ignoreError);
        }

    }

    private void onVerifyPhoneNumberSuccess(Boolean success) {
        view.hideLoader();

        if (success) {
            AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_SUCCESS);
            view.showUserVerifiedAndDismiss();
        } else {
            AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_FAIL);
            view.showVerifyUserFailed();
        }
    }

    void registerBroadcastReciever() {
        // A new receiver on each start replaces the field that removeBroadcastReceiver
        // unregisters.
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsBroadcastReceiver.setDelegate(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

        // Registered on the application context from FacebookSdk, the same context it is
        // unregistered from.
        FacebookSdk.getApplicationContext().registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPhoneVerificationSuccess(String message) {

        // Takes the first run of digits that follows a colon and a space; for example, "code:
        // 4821" gives 4821. A message without that pattern is ignored.
        Pattern pattern = Pattern.compile(": ([0-9]+)");
        Matcher matcher = pattern.matcher(message);

        if (matcher.find()) {
            String verificationCode = matcher.group(1);
            view.onVerificationCodeReceived(verificationCode);
        }
    }

    @Override
    public void onPhoneVerificationFailed() {

    }

    private void setUpSmsRetrieverService() {
        // Starts the SMS Retriever on each start. Success and failure are only logged.
        SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(context);
        Task<Void> task = smsRetrieverClient.startSmsRetriever();

        task.addOnSuccessListener((Void aVoid) -> {
            // The SMS retriever was started and is listening for a matching SMS message.
            Log.d("Listening for sms", "");
        });

        task.addOnFailureListener((Exception e) ->
                Log.d("sms listener failed:", ""));
    }

    public void removeBroadcastReceiver() {
        FacebookSdk.getApplicationContext().unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * Any error from the server check or the local update is shown as a no-network failure after
     * the loader is hidden.
     */
    private void onVerifyPhoneNumberError(Throwable throwable) {
        view.hideLoader();
        view.showVerifyUserFailedNoNetwork();
    }

    /**
     * Maps a resend outcome to the view. A sent result, quota exceeded and unknown error all call
     * showRequestSent, which enables the resend label again. A result reporting nothing sent
     * leaves the label as it is.
     */
    private class OnUserVerificationHandler implements UserVerificationHandler {
        @Override
        public void onResult(@Nonnull UserVerification result) {
            if (result.getRequestSent()) {
                view.showRequestSent();
            }
        }

        @Override
        public void onQuotaExceeded(@Nonnull UserVerification quota) {
            view.showRequestSent();
        }

        @Override
        public void onUnknownError() {
            view.showRequestSent();
        }
    }

}
