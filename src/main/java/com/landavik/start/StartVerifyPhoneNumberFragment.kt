/*
 * Runs the phone verification step of the start flow on top of the shared verification fragment
 * and adds a top bar with a skip action. Verification success and skip both lead to the
 * add-payment screen through the top bar delegate's fragment transition. Choosing to change the
 * phone pops the back stack to the previous screen. The phone number to verify travels in the
 * fragment arguments built by newInstance.
 */
package com.landavik.start

import android.os.Bundle

import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarDelegateSupplier
import com.landavik.arch.TopBarViewState
import com.landavik.user.verification.BasePhoneVerificationFragment
import com.landavik.user.verification.BasePhoneVerificationPresenter
import com.landavik.util.KeyboardUtil
import com.google.i18n.phonenumbers.Phonenumber

class StartVerifyPhoneNumberFragment : BasePhoneVerificationFragment(), TopBarDelegateSupplier {

    override val topBarDelegate: TopBarDelegate = TopBarDelegateImpl()

    /**
     * The getter returns a new delegate on every access, and that delegate ignores user updates.
     */
    override val delegate: BasePhoneVerificationPresenter.Delegate
        get() = StartVerifyPhoneNumberDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The skip action is wired in onCreate, so the top bar shows it as soon as the screen
        // appears.
        topBarDelegate.topBarViewState =
            TopBarViewState.Builder()
                .skipAction(this::skipClicked)
                .build()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops, whether it moves forward, back, or to the
        // background.
        KeyboardUtil.hideKeyboard(requireView())
    }

    override fun onVerificationSuccess() {
        navigateForward()
    }

    override fun navigateToChangePhone() {
        parentFragmentManager.popBackStack()
    }

    private fun skipClicked() {
        navigateForward()
    }

    private fun navigateForward() {
        startAddPaymentFlow()
    }

    private fun startAddPaymentFlow() {
        topBarDelegate.transitionToFragment(
            StartAddPaymentFragment.newInstance()
        )
    }

    companion object {
        fun newInstance(phone: Phonenumber.PhoneNumber): StartVerifyPhoneNumberFragment {
            return StartVerifyPhoneNumberFragment().apply {
                arguments = BasePhoneVerificationFragment.args(phone)
            }
        }
    }
}
