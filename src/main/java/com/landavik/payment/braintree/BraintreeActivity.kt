/*
 * Hosts the Braintree payment flows in an activity with no layout of its own. It either adds a new
 * payment method through the drop-in UI or runs 3-D Secure verification on an existing nonce.
 * onCreate reads the mode from the intent extras. It then either starts verification at once with
 * a supplied token or first fetches provider settings, whose token builds the drop-in client or a
 * ClientContainer. Results come back through onActivityResult or, after a browser switch, through
 * onResume, and both handler methods set an activity result and finish. Callers launch it through
 * the companion factories or the two ActivityResultContract classes, which map the result code
 * with toResultStatus.
 */
package com.landavik.payment.braintree

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.ThreeDSecureRequest
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.ThreeDSecureResultCallback
import com.braintreepayments.api.UserCanceledException
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BaseActivity
import com.landavik.booking.ClientConfigUseCase
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.di.components.ActivityInjector
import com.landavik.loader.LoaderViewHolder
import com.landavik.payment.AddPaymentEmailActivity
import com.landavik.payment.PaymentProviderSettings
import com.landavik.payment.PaymentUseCase
import com.landavik.payment.exceptions.MissingEmailException
import com.landavik.user.UserUseCase
import com.landavik.util.SnackbarUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * The loader is attached to the window's content view. The result codes set here are RESULT_OK,
 * RESULT_CANCELED or the custom RESULT_ERROR, and the contracts turn them into ResultStatus.
 */
class BraintreeActivity : BaseActivity() {

    /**
     * Its add call receives the drop-in nonce, provider, method and device data once a drop-in
     * result has passed validation.
     */
    @Inject
    lateinit var paymentUseCase: PaymentUseCase

    /**
     * Supplies the PaymentProviderSettings whose token authorizes the Braintree clients whenever
     * the intent carries no token.
     */
    @Inject
    lateinit var braintreeUseCase: BraintreeUseCase

    /**
     * requireUser provides the email and phone number copied into both ThreeDSecureRequest
     * builders in this class.
     */
    @Inject
    lateinit var userUseCase: UserUseCase

    /**
     * Read only to decide whether PayPal stays available in the drop-in.
     */
    @Inject
    lateinit var clientConfigUseCase: ClientConfigUseCase

    /**
     * Fills the four lateinit use cases above; onCreate and the result handlers read them.
     */
    override fun onInject(activityInjector: ActivityInjector) {
        super.onInject(activityInjector)
        activityInjector.inject(this)
    }

    /**
     * Holds the provider-settings and payment-add subscriptions; they are disposed in onDestroy so
     * their callbacks stop after the activity is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created only in ADD_PAYMENT mode; deliverBrowserSwitchResult uses it to hand browser-switch
     * results back to the drop-in.
     */
    private var dropInClient: DropInClient? = null
    /**
     * Set when the drop-in activity returns RESULT_CANCELED. onResume then finishes with
     * RESULT_CANCELED unless the intent carries data from a browser switch.
     */
    private var dropInActivityCancelled = false

    /**
     * Holds the clients for THREE_D_SECURE mode. It is kept as a field so onActivityResult and
     * onResume route results to the same client that started verification.
     */
    private var clientContainer: ClientContainer? = null

    private val contentView: View
        get() = findViewById(android.R.id.content)
    /**
     * These default to empty or zero and are filled from the intent only in THREE_D_SECURE mode.
     */
    private var nonce: String = ""
    private var amount: Double = 0.0
    private var paymentClientToken: String = ""

    private lateinit var loaderViewHolder: LoaderViewHolder

    /**
     * Set from the intent in onCreate; onResume, deliverBrowserSwitchResult and onProviderSettings
     * branch on it.
     */
    private lateinit var mode: Mode

    /**
     * Registered at construction, as the activity result API requires before the activity starts.
     * Whatever the email screen returns, this activity simply finishes with the result already set
     * in the payment-add error path.
     */
    private val addEmailLauncher = registerForActivityResult(AddPaymentEmailActivity.ResultContract()) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the enter animation; the finish override does the same for the exit.
        overridePendingTransition(0, 0)
        loaderViewHolder = LoaderViewHolder(contentView)

        // -1 marks a missing mode extra; any other value is used as a Mode ordinal, e.g. 1 selects
        // THREE_D_SECURE.
        val intExtra = intent.getIntExtra(EXTRA_MODE, -1)
        if (intExtra == -1) {
            setResult(RESULT_ERROR)
            finish()
            return
        }
        mode = Mode.values()[intExtra]
        if (mode == Mode.THREE_D_SECURE) {
            val stringExtra = intent.getStringExtra(EXTRA_NONCE)
            if (stringExtra.isNullOrEmpty()) {
                setResult(RESULT_ERROR)
                finish()
                return
            }
            nonce = stringExtra

            // The amount must be positive; a missing extra reads as 0.0 and so also ends with
            // RESULT_ERROR.
            val doubleExtra = intent.getDoubleExtra(EXTRA_AMOUNT, 0.0)
            if (doubleExtra <= 0.0) {
                setResult(RESULT_ERROR)
                finish()
                return
            }
            amount = doubleExtra

            // With a token supplied, verification starts at once and the provider-settings request
            // below is skipped. Without one, execution falls through, and onProviderSettings uses
            // the fetched token.
            val tokenExtra = intent.getStringExtra(EXTRA_TOKEN)
            if (!tokenExtra.isNullOrEmpty()) {
                paymentClientToken = tokenExtra
                clientContainer = ClientContainer(tokenExtra)
                startThreeDSecureVerification(clientContainer!!.threeDSecureClient)
                return
            }
        }
        // ADD_PAYMENT always reaches this request. Results are observed on the main thread because
        // the handlers start activities and touch views.
        disposables.addAll(
            braintreeUseCase
                .getProviderSettings()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onProviderSettings(it) },
                    { onProviderSettingsError(it) }
                )
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so onResume sees the data from a browser switch that returns
        // to this activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // A drop-in cancellation with no returning intent data ends the flow; otherwise any
        // pending browser-switch result is delivered.
        if (intent.data == null && dropInActivityCancelled) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            deliverBrowserSwitchResult()
        }
    }

    /**
     * Overridden so that every call to finish also suppresses the exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwarded for every request code. When no ClientContainer exists, as in ADD_PAYMENT
        // mode, the null check skips it.
        clientContainer?.threeDSecureClient?.onActivityResult(
            resultCode,
            data,
        ) { result, error -> handleThreeDSecureResult(result, error) }

        when (requestCode) {
            DROP_IN_REQUEST_CODE -> {
                // Remembered for onResume, which runs after this callback and finishes with
                // RESULT_CANCELED.
                dropInActivityCancelled = resultCode == RESULT_CANCELED
                if (!dropInActivityCancelled) {
                    // The result and error are read from the drop-in library's extra keys. When
                    // both are absent, handleDropInResult reports an error.
                    handleDropInResult(
                        data?.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT"),
                        data?.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR") as Exception?,
                    )
                }
            }
        }
    }

    private fun deliverBrowserSwitchResult() {
        // ADD_PAYMENT hands the result to the drop-in client. THREE_D_SECURE passes any browser
        // result to the 3-D Secure client to complete the challenge.
        if (mode == Mode.ADD_PAYMENT) {
            dropInClient?.deliverBrowserSwitchResult(this) { result, error -> handleDropInResult(result, error) }
            return
        }
        clientContainer?.let {
            val browserResult = it.client.deliverBrowserSwitchResult(this)
            if (browserResult != null) {
                it.threeDSecureClient.onBrowserSwitchResult(browserResult) { result, error -> handleThreeDSecureResult(result, error) }
            }
        }
    }

    /**
     * Reached only when the intent carried no token; in THREE_D_SECURE mode the settings token
     * authorizes a new ClientContainer.
     */
    private fun onProviderSettings(providerSettings: PaymentProviderSettings) {
        if (mode == Mode.ADD_PAYMENT) {
            startAddPaymentDropIn(providerSettings)
            return
        }
        clientContainer = ClientContainer(providerSettings.token)
        startThreeDSecureVerification(clientContainer!!.threeDSecureClient)
    }

    /**
     * A failure to load settings ends either mode with RESULT_ERROR after showing a snackbar.
     */
    private fun onProviderSettingsError(error: Throwable) {
        Timber.e(error, "Failed to load brain tree provider settings")
        showRequestFailedSnack()
        setResult(RESULT_ERROR)
        finish()
    }

    private fun startAddPaymentDropIn(providerSettings: PaymentProviderSettings) {
        val user = userUseCase.requireUser()
        val _paymentClientToken = providerSettings.token

        // Device data collection is turned on because handleDropInResult rejects a result with
        // empty device data. Google Pay is always disabled here.
        val dropInRequest = DropInRequest()
        dropInRequest.setCollectDeviceData(true)
        dropInRequest.setGooglePayDisabled(true)

        if (!clientConfigUseCase.requireClientConfig().payPalPaymentsEnabled)
        // If paypal is disabled remove it from the braintree payment drop in
            dropInRequest.setPayPalDisabled(true)

        // Needed for setting 3DSecure requested
        dropInRequest.setRequestThreeDSecureVerification(providerSettings.addPaymentUses3DSecure)
        val threeDSecureRequest = ThreeDSecureRequest()
        threeDSecureRequest.setEmail(user.emailAddress)
        threeDSecureRequest.setVersionRequested("2")
        // When add-payment 3-D Secure is on, verification uses an amount of "1"; otherwise no
        // amount is set.
        threeDSecureRequest.setAmount(if (providerSettings.addPaymentUses3DSecure) "1" else null)
        threeDSecureRequest.setMobilePhoneNumber(PhoneNumbersHelper.formatPhoneNumberAsString(user.mobilePhoneNumber))
        dropInRequest.setThreeDSecureRequest(threeDSecureRequest)

        // Kept in the field so onResume can deliver browser-switch results; the drop-in's own
        // result returns through onActivityResult with DROP_IN_REQUEST_CODE.
        dropInClient = DropInClient(this, _paymentClientToken, dropInRequest)
        dropInClient?.launchDropInForResult(this, DROP_IN_REQUEST_CODE)
    }

    /**
     * Verification runs in two steps: performVerification looks up the nonce, then
     * continuePerformVerification carries on. Its callback routes to handleThreeDSecureResult, as
     * do the onActivityResult and browser-switch paths.
     */
    private fun startThreeDSecureVerification(client: ThreeDSecureClient) {
        val user = userUseCase.requireUser()
        val threeDSecureRequest = ThreeDSecureRequest()
        threeDSecureRequest.setNonce(nonce)
        threeDSecureRequest.setMobilePhoneNumber(PhoneNumbersHelper.formatPhoneNumberAsString(user.mobilePhoneNumber))
        threeDSecureRequest.setEmail(user.emailAddress)
        threeDSecureRequest.setVersionRequested("2")
        // The Double is sent as its string form, e.g. 12.5 becomes "12.5" and 10.0 becomes "10.0".
        threeDSecureRequest.setAmount(amount.toString())

        client.performVerification(
            this,
            threeDSecureRequest,
            object : ThreeDSecureResultCallback {
                override fun onResult(result: ThreeDSecureResult?, error: Exception?) {
                    // A missing lookup result ends with RESULT_ERROR whether or not an error came
                    // with it; only the log line differs.
                    if (result == null) {
                        if (error == null) {
                            Timber.w("No perform ThreeDSecure result and no error")
                            setResult(RESULT_ERROR)
                        } else {
                            Timber.e(error, "ThreeDSecure perform error")
                            setResult(RESULT_ERROR)
                        }
                        finish()
                        return
                    }
                    client.continuePerformVerification(
                        this@BraintreeActivity,
                        threeDSecureRequest,
                        result,
                    ) { r, e -> handleThreeDSecureResult(r, e) }
                }
            },
        )
    }

    /**
     * A user cancellation maps to RESULT_CANCELED; other failures and a missing card map to
     * RESULT_ERROR. On success the card nonce is returned under RESULT_CARD_NONCE, which
     * ThreeDSecureResultContract.parseResult reads.
     */
    private fun handleThreeDSecureResult(result: ThreeDSecureResult?, error: Exception?) {
        if (result == null) {
            if (error == null) {
                Timber.w("No continue ThreeDSecure result and no error")
                setResult(RESULT_ERROR)
            } else if (error is UserCanceledException) {
                setResult(RESULT_CANCELED)
            } else {
                Timber.e(error, "ThreeDSecure continue error")
                setResult(RESULT_ERROR)
            }
            finish()
            return
        }
        val payPalAndCardNonce = result.tokenizedCard
        if (payPalAndCardNonce == null) {
            Timber.i("Null card")
            setResult(RESULT_ERROR)
            finish()
            return
        }
        val intent = Intent().apply {
            putExtra(RESULT_CARD_NONCE, payPalAndCardNonce.string)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Validates the drop-in outcome, then registers the method through paymentUseCase. A result
     * without a payment method nonce counts as cancelled, while empty device data counts as an
     * error.
     */
    private fun handleDropInResult(result: DropInResult?, error: Exception?) {
        if (result == null) {
            if (error == null) {
                Timber.w("No drop-in result and no error")
                showRequestFailedSnack()
                setResult(RESULT_ERROR)
            } else if (error is UserCanceledException) {
                setResult(RESULT_CANCELED)
            } else {
                Timber.e(error, "DropIn error")
                showRequestFailedSnack()
                setResult(RESULT_ERROR)
            }
            finish()
            return
        }
        val paymentMethodNonce = result.paymentMethodNonce
        if (paymentMethodNonce == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        // orEmpty lets a null value fail the same empty check.
        val deviceData = result.deviceData.orEmpty()
        if (deviceData.isEmpty()) {
            Timber.w("Got empty device data")
            showRequestFailedSnack()
            setResult(RESULT_ERROR)
            finish()
            return
        }

        val nonce = paymentMethodNonce.string
        val provider = "braintree"
        // The label is "paypal" only for a PayPalAccountNonce; any other nonce type is labelled
        // "creditcard".
        val method = if (paymentMethodNonce is PayPalAccountNonce) "paypal" else "creditcard"

        // Shown while the add call runs; the screen then closes through finish or the email
        // launcher's callback.
        loaderViewHolder.showLoader()
        AnalyticsManager.track(AnalyticsKey.PAYMENT_ADDED)

        disposables.add(
            paymentUseCase
                .add(nonce, provider, method, deviceData, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("Payment added successfully!")
                        setResult(RESULT_OK)
                        finish()
                    },
                    {
                        if (it is MissingEmailException) {
                            // A missing email opens the email screen; its result callback finishes
                            // this activity, so the outcome reported here stays
                            // RESULT_ERROR.
                            addEmailLauncher.launch(AddPaymentEmailActivity.ResultContract.Input(false))
                        } else {
                            Timber.e(it, "Failed to att payment")
                            showRequestFailedSnack()
                        }
                        // The result is set in both cases; the email screen's callback does the
                        // finishing when it was launched.
                        setResult(RESULT_ERROR)
                        if (it !is MissingEmailException) finish()
                    },
                )
        )
    }

    private fun showRequestFailedSnack() {
        SnackbarUtil.showRequestFailed(contentView)
    }

    /**
     * Disposing here stops pending subscriptions from calling back into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Both clients share one authorization string. The 3-D Secure client is built on the same
     * BraintreeClient that later receives browser-switch results.
     */
    private inner class ClientContainer(val authorization: String) {
        val client = BraintreeClient(this@BraintreeActivity, authorization)
        val threeDSecureClient = ThreeDSecureClient(client)
    }

    /**
     * The order matters, because ordinals travel as the intent extra and are read back by index
     * with values().
     */
    enum class Mode {
        ADD_PAYMENT,
        THREE_D_SECURE,
    }

    companion object {
        private const val EXTRA_MODE = "BRAINTREE_MODE"
        private const val EXTRA_NONCE = "BRAINTREE_NONCE"
        private const val EXTRA_AMOUNT = "BRAINTREE_AMOUNT"
        private const val EXTRA_TOKEN = "BRAINTREE_TOKEN"

        private const val RESULT_CARD_NONCE = "RESULT_TOKENIZED_CARD"
        /**
         * A custom code distinct from RESULT_OK (-1) and RESULT_CANCELED (0); toResultStatus maps
         * it, like any other unknown code, to ERROR.
         */
        private const val RESULT_ERROR = 111

        /**
         * Matched in onActivityResult to pick out the drop-in's result.
         */
        private const val DROP_IN_REQUEST_CODE = 73903

        /**
         * Builds the same intent as AddPaymentResultContract.createIntent, for callers that do not
         * use the contract API.
         */
        fun createAddPaymentIntent(context: Context): Intent {
            return Intent(context, BraintreeActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.ADD_PAYMENT.ordinal)
            }
        }

        fun createPayThreeDSecureIntent(context: Context, nonce: String): Intent {
            return Intent(context, BraintreeActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.THREE_D_SECURE.ordinal)
                putExtra(EXTRA_NONCE, nonce)
            }
        }
    }

    /**
     * parseResult ignores the returned intent; in add-payment mode only the result code matters.
     */
    class AddPaymentResultContract : ActivityResultContract<Unit, ResultStatus>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, BraintreeActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.ADD_PAYMENT.ordinal)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ResultStatus {
            return toResultStatus(resultCode)
        }
    }

    /**
     * Input.token may be null, which makes the activity fetch a token first. Output.cardNonce is
     * empty unless verification succeeded.
     */
    class ThreeDSecureResultContract : ActivityResultContract<ThreeDSecureResultContract.Input, ThreeDSecureResultContract.Output>() {
        class Input(val nonce: String, val token: String?, val amount: Double)
        class Output(val status: ResultStatus, val cardNonce: String)

        override fun createIntent(context: Context, input: Input): Intent {
            val intent = Intent(context, BraintreeActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.THREE_D_SECURE.ordinal)
                putExtra(EXTRA_NONCE, input.nonce)
                putExtra(EXTRA_AMOUNT, input.amount)
                // A null token is passed on as-is; onCreate then fetches the provider settings
                // to obtain a token before verification starts.
                putExtra(EXTRA_TOKEN, input.token)
            }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Output {
            val resultStatus = toResultStatus(resultCode)
            // orEmpty turns a missing extra, as on any non-success result, into an empty string.
            val cardNonce = intent?.getStringExtra(RESULT_CARD_NONCE).orEmpty()
            return Output(resultStatus, cardNonce)
        }
    }

    enum class ResultStatus {
        SUCCESS,
        CANCELLED,
        ERROR
    }
}

// Maps an activity result code to the status reported by the result contracts
private fun toResultStatus(resultCode: Int): BraintreeActivity.ResultStatus {
    // Example: 111 (RESULT_ERROR) falls through to ERROR, as would any code other than -1 or 0.
    return when (resultCode) {
        Activity.RESULT_OK -> BraintreeActivity.ResultStatus.SUCCESS
        Activity.RESULT_CANCELED -> BraintreeActivity.ResultStatus.CANCELLED
        else -> BraintreeActivity.ResultStatus.ERROR
    }
}
