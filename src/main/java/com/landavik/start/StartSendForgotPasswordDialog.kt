/*
 * Shows a confirmation dialog for sending a password reset to one email address. The email is
 * stored in the fragment arguments by newInstance, and the send button reads it back to call the
 * login use case's resetPassword on the main thread. The result leads either to a toast and
 * analytics event or to a logged error and snackbar, and the dialog is dismissed in both cases.
 * One Disposable field serves as the in-flight guard for clicks and is disposed in onStop.
 */
package com.landavik.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.content.dialog.StandardDialogFragment
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.login.LoginUseCase
import com.landavik.resource.StringKey
import com.landavik.util.SnackbarUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

import timber.log.Timber

class StartSendForgotPasswordDialog : StandardDialogFragment(), InjectableFragment {

    companion object {
        const val DIALOG_TAG = "StartSendForgotPasswordDialog"
        private const val ARGUMENT_EMAIL = "ARGUMENT_EMAIL"

        fun newInstance(emailAddress: String): StartSendForgotPasswordDialog {
            return StartSendForgotPasswordDialog().apply {
                // An empty address throws here, so a dialog built through this factory always
                // carries a non-empty email argument.
                if (emailAddress.isEmpty()) throw IllegalArgumentException("Email address cannot be null!")
                val bundle = BundleBuilder()
                    .addHeader(R.string.login_forgotten_password)
                    .addSubHeader(
                        StringKey.fromId(
                            R.string.login_request_new_password_message_format,
                            StringKey.fromValue(emailAddress)
                        )
                    )
                    .addPositiveButton(R.string.send)
                    .build().apply {
                        // The email goes into the same arguments bundle as the header and button
                        // setup, so the click handler and the success toast can read it back after
                        // the fragment is recreated.
                        putString(ARGUMENT_EMAIL, emailAddress)
                    }
                arguments = bundle
            }
        }
    }

    @Inject
    lateinit var loginUseCase: LoginUseCase

    /**
     * It starts already disposed so that the first click passes the guard in onButtonClicked; an
     * undisposed value means a request is still running.
     */
    private var resetPasswordDisposable: Disposable = Disposables.disposed()

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreateCustomView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    override fun getDialogTag() = DIALOG_TAG

    override fun onStop() {
        super.onStop()
        // Disposing here drops a pending result, so neither callback touches the dialog after it
        // stops.
        resetPasswordDisposable.dispose()
        // Replacing it with a disposed instance keeps the click guard open for a new request once
        // the dialog is visible again.
        resetPasswordDisposable = Disposables.disposed()
    }

    override fun onButtonClicked(view: View, index: Int) {
        // Ignore clicks while a request is already running
        if (!resetPasswordDisposable.isDisposed) {
            return
        }
        // Missing arguments or a missing key become an empty string, which the next check sends
        // down the error path (log, snackbar, dismiss).
        val emailAddress = arguments?.getString(ARGUMENT_EMAIL) ?: ""
        if (emailAddress.isEmpty()) {
            onRequestError(Exception("No email"))
            return
        }
        // The subscription is stored so the guard and onStop can see it, and callbacks run on the
        // main thread because they show UI and dismiss the dialog.
        resetPasswordDisposable = loginUseCase
            .resetPassword(emailAddress)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onRequestComplete() },
                { onRequestError(it) }
            )
    }

    override fun onCancel() {}

    override fun onDismiss() {}

    override fun attachCallback(callback: Any): Boolean {
        return false
    }

    /**
     * Callback called when new password request complete
     */
    private fun onRequestComplete() {
        // Without a context, the analytics event and toast are skipped, but the dialog is still
        // dismissed.
        if (context != null) {
            AnalyticsManager.track(AnalyticsKey.LOGIN_FORGOT_SEND)
            Toast.makeText(
                context,
                getString(R.string.forgot_password_mail_sent_to_x, requireArguments().getString(ARGUMENT_EMAIL)),
                Toast.LENGTH_SHORT
            ).show()
        }
        this.dismiss()
    }

    /**
     * Error callback called when new password request fail
     *
     * @param error the cause of the failure
     */
    private fun onRequestError(error: Throwable) {
        Timber.e(error, "Reset password failed")
        // Reading the view once means the null check and the snackbar call use the same value.
        val view: View? = view
        if (view != null) {
            SnackbarUtil.showRequestFailed(view)
        }
        this.dismiss()
    }
}
