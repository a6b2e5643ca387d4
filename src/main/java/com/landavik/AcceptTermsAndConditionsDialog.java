/*
 * Shows a modal dialog that asks the user to accept terms and conditions. The primary button sends
 * the acceptance to the server, and the secondary button opens the terms URL in a web view. The
 * factory method packs the URL, the username and the login token into the fragment arguments, and
 * these are read back later to rebuild the credentials handed to the Delegate. The pending request
 * lives in a lifecycle container that the pause, resume and destroy callbacks drive.
 */
package com.landavik;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.AppConfig;
import com.landavik.application.TokenCredentials;
import com.landavik.application.UserCredentials;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;
import com.landavik.network.UserCredentialProvider;
import com.landavik.tools.LifeCycleAwareContainer;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class AcceptTermsAndConditionsDialog extends ModalDialogFragment implements InjectableFragment {

    /**
     * The fully qualified class name serves as the tag that getDialogTag reports for this dialog.
     */
    public static final String DIALOG_TAG = AcceptTermsAndConditionsDialog.class.getName();
    /**
     * These keys are written by newInstance and read back by onSecondaryButtonClicked and
     * getUserCredentials, so a change here must be made on both sides.
     */
    private static final String ARGUMENT_TERMS_CONDITIONS_URL = "ARGUMENT_TERMS_CONDITIONS_URL";
    private static final String ARGUMENT_CREDENTIALS_USERNAME = "ARGUMENT_CREDENTIALS_USERNAME";
    private static final String ARGUMENT_CREDENTIALS_TOKEN = "ARGUMENT_CREDENTIALS_TOKEN";

    @Inject
    AppConfig appConfig;
    @Inject
    Translate translator;
    @Inject
    Navigator navigator;
    @Inject
    ClientApi clientApi;
    @Inject
    UserUseCase userUseCase;
    @Inject
    UserCredentialProvider userCredentialsProvider;

    private Delegate delegate;
    /**
     * onResume marks the container's view as created, onPause marks it destroyed, and onDestroy
     * disposes everything it holds.
     */
    private LifeCycleAwareContainer lifeCycleAwareContainer = new LifeCycleAwareContainer();

    @Nonnull
    public static AcceptTermsAndConditionsDialog newInstance(UserCredentials userCredentials, String termsAndConditionsUrl, boolean cancelable) {
        // The button and text resources go into the bundle built here, and the three argument
        // strings are added to that same bundle. The login token may be null, in which case
        // getUserCredentials falls back to the credential provider.
        Bundle bundle = new BundleBuilder()
                .addPrimaryButton(R.string.dialog_user_agreement_agree)
                .addSecondaryButton(R.string.dialog_user_agreement_read)
                .addHeader(R.string.dialog_user_agreement_title)
                .addSubHeader(R.string.dialog_user_agreement_message)
                .build();
        bundle.putString(ARGUMENT_TERMS_CONDITIONS_URL, termsAndConditionsUrl);
        bundle.putString(ARGUMENT_CREDENTIALS_USERNAME, userCredentials.getUsername());
        bundle.putString(ARGUMENT_CREDENTIALS_TOKEN, userCredentials.getLoginToken());
        AcceptTermsAndConditionsDialog dialog = new AcceptTermsAndConditionsDialog();
        dialog.setArguments(bundle);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void onInject(@Nonnull FragmentInjector fragmentInjector) {
        super.onInject(fragmentInjector);
        // The base class runs its own injection first, and then this dialog's fields are filled.
        fragmentInjector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // A callback that does not implement Delegate is ignored, so delegate stays null and
        // acceptance or cancel events reach no one.
        if (callback instanceof Delegate) delegate = (Delegate) callback;
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        lifeCycleAwareContainer.onViewDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifeCycleAwareContainer.onViewCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifeCycleAwareContainer.disposeAll();
    }

    @Override
    protected void onButtonClicked(@Nonnull View clickedView, int clickedButton) {
        // The positive button is agree and the negative button is read. Any other button code does
        // nothing.
        switch (clickedButton) {
            case DialogInterface.BUTTON_POSITIVE:
                onPrimaryButtonClicked();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                onSecondaryButtonClicked();
                break;
        }

    }

    private void onPrimaryButtonClicked() {
        // The accept request runs through the container, so onPause and onDestroy govern it; the
        // result is handled on the main thread because it shows a snackbar or dismisses the
        // dialog. It is shown when a login was refused for unaccepted terms, so no user is stored
        // yet: the server alone is told, and the retried login stores the user.
        LifeCycleAwareSource.create(lifeCycleAwareContainer, clientApi.acceptTermsAndConditions(), source -> source
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onTermsAccepted)
                .doOnError(this::onAcceptTermsException)
        );
    }

    private void onSecondaryButtonClicked() {
        AnalyticsManager.track(AnalyticsKey.TCS_TAP);
        // The translated title is shown by the web view alongside the URL taken from the
        // arguments.
        final String custom_url_title = translator.fromId(R.string.about_end_user_agreement);
        final String url = getArguments().getString(ARGUMENT_TERMS_CONDITIONS_URL);
        navigator.navigateToGenericWebview(url, custom_url_title);
    }

    private void onTermsAccepted() {
        // Without a delegate the dialog still dismisses, but the credentials are not passed on.
        if (delegate != null) {
            delegate.onUserTermsAndConditionsAccepted(getUserCredentials());
        }
        dismiss();
    }

    private void onAcceptTermsException(final Throwable error) {
        // The dialog's own view anchors the error snackbar, and the dialog stays open so the user
        // can press agree again.
        Snackbar.make(getView(), getString(R.string.error_api_other), Snackbar.LENGTH_SHORT).show();
    }

    private UserCredentials getUserCredentials() {
        String username = getArguments().getString(ARGUMENT_CREDENTIALS_USERNAME);
        String token = getArguments().getString(ARGUMENT_CREDENTIALS_TOKEN);
        // A null token makes it use the provider's current credentials. With a token it builds
        // token credentials from the stored username, for example username "a" and token "t".
        return token == null ? userCredentialsProvider.getUserCredentials() : TokenCredentials.create(username, token);
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onCancel() {
        // Cancel happens only when newInstance was given cancelable true, and it only informs the
        // delegate.
        if (delegate != null) {
            delegate.onAcceptTermsDialogCancelled();
        }
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No custom view is supplied, so the content comes from the header, sub-header and buttons
        // placed in the arguments bundle.
        return null;
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    /**
     * This is implemented by the host that wants to hear of acceptance, which carries the rebuilt
     * credentials, or of cancellation.
     */
    public interface Delegate {
        void onUserTermsAndConditionsAccepted(UserCredentials userCredentials);

        void onAcceptTermsDialogCancelled();
    }
}
