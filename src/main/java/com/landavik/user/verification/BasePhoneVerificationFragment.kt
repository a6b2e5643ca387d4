/*
 * Base screen for entering the SMS code that verifies a phone number. The number comes from
 * fragment arguments built with args() and is handed, together with the overridable delegate, to
 * the presenter in onCreate. User actions (code entered, resend, change number) go to the
 * presenter, and the presenter calls back through the View methods to mark a wrong code, report a
 * sent SMS or fill in a received code. Inputs are disabled while a top-bar transition runs, and
 * view access goes through a binding that exists only between onCreateView and onDestroyView.
 */
package com.landavik.user.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.TopBarTransitionListener
import com.landavik.content.base.translate.AndroidTranslate
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.customviews.PincodeView
import com.landavik.databinding.FragmentVerifyPhoneNumberBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.resource.StringKey
import com.landavik.util.setThrottledOnClickListener
import com.landavik.util.showIf
import com.google.i18n.phonenumbers.Phonenumber

/**
 * Child fragment may choose of its own of using the binding property. All the views from the layout can be reached
 * with the [binding] object.
 *
 */
abstract class BasePhoneVerificationFragment : BaseFragment(), InjectableFragment, BasePhoneVerificationPresenter.View,
    TopBarTransitionListener {
    companion object {
        /**
         * Subclasses and callers must create the fragment with these arguments, because onCreate
         * reads the number back with the same key.
         */
        fun args(phoneNumber: Phonenumber.PhoneNumber) = Bundle().apply {
            putSerializable(ARG_PHONE, phoneNumber)
        }

        private const val ARG_PHONE = "com.landavik.user.verification.PHONE"
    }

    // region Fields
    private val presenter: BasePhoneVerificationPresenter by mvpPresenter()
    /**
     * Open so subclasses can supply their own delegate; it is read once, in onCreate, when the
     * presenter is initialized.
     */
    open val delegate = BasePhoneVerificationPresenter.Delegate()

    private var _binding: FragmentVerifyPhoneNumberBinding? = null
    // Only valid between [onCreateView] and [onDestroyView].
    protected val binding get() = _binding!!
    // endregion Fields

    // region Interactive implementation
    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        fragmentInjector.inject(this)
    }
    // endregion Interactive implementation

    // region Field initialization
    private lateinit var phoneNumber: Phonenumber.PhoneNumber
    // endregion Field initialization

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast fails when the fragment was created without args(), because the argument is
        // then null.
        phoneNumber = requireArguments().getSerializable(ARG_PHONE) as Phonenumber.PhoneNumber
        presenter.init(delegate, phoneNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container.
        _binding = FragmentVerifyPhoneNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fragmentVerifyPhonePincode.setDelegate(object : PincodeView.ValidateCodeDelegate {
            override fun validateCodeForPincodeView(enteredNumber: String) {
                presenter.onCodeEntered(enteredNumber)
            }
        })

        // The !! throws if the number cannot be formatted in national form.
        binding.fragmentVerifyPhoneSubheader.text = StringKey.fromId(R.string.fullscreen_verify_phone_description, StringKey.fromValue(
            PhoneNumbersHelper.formatPhoneNumberAsNational(phoneNumber)!!
        )).toString(AndroidTranslate(requireContext()))

        binding.fragmentVerifyPhoneSendSms.setThrottledOnClickListener {
            // The button stays disabled until showRequestSent turns it back on.
            binding.fragmentVerifyPhoneSendSms.isEnabled = false

            presenter.onResendPressed()
        }

        binding.fragmentVerifyPhoneChangePhone.setThrottledOnClickListener {
            // Nothing in this class re-enables this button except setInputEnabled(true).
            binding.fragmentVerifyPhoneChangePhone.isEnabled = false

            presenter.onChangePhoneNumber()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so that binding throws after this point rather than holding on to destroyed
        // views.
        _binding = null
    }

    override fun showLoader(show: Boolean) {
        binding.fragmentVerifyPhoneProgress.apply {
            // The progress view is also disabled while it is shown, and enabled again when it is
            // hidden.
            showIf(show)

            isEnabled = !show
        }
    }
    // endregion Lifecycle

    // region Helpers
    override fun showVerifyUserFailed() {
        // Unlike the no-network case, focus returns to the pincode so the user can type again.
        binding.fragmentVerifyPhonePincode.invalidPincode()
        binding.fragmentVerifyPhonePincode.requestFocus()
    }

    override fun showVerifyUserFailedNoNetwork() {
        binding.fragmentVerifyPhonePincode.invalidPincode()
        Toast.makeText(context, R.string.error_api_no_connection, Toast.LENGTH_SHORT).show()
    }

    override fun showRequestSent() {
        binding.fragmentVerifyPhoneSendSms.isEnabled = true
        Toast.makeText(context, R.string.sms_sent, Toast.LENGTH_LONG).show()
    }

    override fun onVerificationCodeReceived(code: String) {
        binding.fragmentVerifyPhonePincode.setNumber(code)
    }

    /**
     * The countdown is ignored here; the method is not final, so subclasses may override it.
     */
    override fun showResendTimeLeft(resendTimeLeft: Int) {}
    // endregion Helpers

    // region Transition
    protected fun setInputEnabled(enabled: Boolean) {
        binding.fragmentVerifyPhonePincode.isEnabled = enabled
        binding.fragmentVerifyPhoneChangePhone.isEnabled = enabled
        binding.fragmentVerifyPhoneSendSms.isEnabled = enabled
    }

    override fun onTransitionStarted() {
        setInputEnabled(false)
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        // Returning early is required because binding throws once onDestroyView has cleared it.
        if (viewDestroyed) return
        setInputEnabled(true)
        binding.fragmentVerifyPhonePincode.showKeyboardAndGetFocus()
    }
    // endregion Transition
}
