/*
 * Shows the terms screen that comes before a social login. When the presenter reports acceptance
 * through the delegate, it disables the controls and launches the social login activity for the
 * type passed in the arguments. The activity result is tracked with a Google or Facebook label. A
 * success routes a new user without a phone number to phone verification and everyone else to the
 * tutorial. A failure re-enables the controls so the user can try again.
 */
package com.landavik.start

import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarTransitionListener
import com.landavik.content.booking.SearchUseCase
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.login.social.SocialLoginActivity
import com.landavik.login.social.SocialLoginType
import com.landavik.trips.TripUseCase
import com.landavik.user.UserUseCase
import com.landavik.user.terms.BaseTermsConditionFragment
import com.landavik.user.terms.BaseTermsConditionPresenter

import javax.inject.Inject

class StartSocialLoginAcceptTermsFragment : BaseTermsConditionFragment(),
    InjectableFragment,
    BackPressedHandler,
    TopBarDelegate by TopBarDelegateImpl(),
    TopBarTransitionListener {

    @Inject
    lateinit var searchUseCase: SearchUseCase

    @Inject
    lateinit var tripUseCase: TripUseCase

    @Inject
    lateinit var userUseCase: UserUseCase

    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        fragmentInjector.inject(this)
    }

    /**
     * Registering in a property initializer happens while the fragment is being constructed, which
     * is before it starts, as the activity result API requires.
     */
    private val socialLoginLauncher: ActivityResultLauncher<SocialLoginActivity.ResultContract.Input> =
        registerForActivityResult(SocialLoginActivity.ResultContract()) { result ->
            onSocialLoginResult(result)
        }

    private fun onSocialLoginResult(output: SocialLoginActivity.ResultContract.Output?) {
        // Any type other than Google, including a null output, is labelled "facebook" for
        // analytics.
        val socialLoginSource = if (output?.socialLoginType == SocialLoginType.GOOGLE) {
            "google"
        } else {
            "facebook"
        }
        // A null output counts as a failure, the same as success being false.
        if (output?.success == true) {
            AnalyticsManager.track(
                if (output.userExists) {
                    AnalyticsKey.LOGIN_SUCCESS
                } else {
                    AnalyticsKey.SIGNUP_SUCCESS
                },
                socialLoginSource
            )
            val user = userUseCase.requireUser()
            // Only a new user without a phone number goes to the details screen; for example, an
            // existing user with no phone number still goes to the tutorial.
            if (!output.userExists && user.availablePhoneNumber == null) {
                navigateToRegisterUserDetails()
            } else {
                userRegistrationActivity.navigateToTutorial()
            }
        } else {
            // This undoes the disabling done in termsAndConditionAccepted so the user can retry.
            setAcceptButtonStateDefault()
            setTermsConditionLinkEnabled(true)
            AnalyticsManager.track(AnalyticsKey.SIGNUP_FAIL, socialLoginSource)
        }
    }

    private fun navigateToRegisterUserDetails() {
        val userEntity = userUseCase.requireUser()
        transitionToFragment(
            StartRegisterUserFragment.newInstanceVerifyPhoneNumber(
                userEntity.emailAddress,
                true,
            )
        )
    }

    /**
     * If the fragment is detached, requireActivity throws, and if the host is another activity,
     * the cast throws.
     */
    private val userRegistrationActivity get() = requireActivity() as StartActivity

    override val delegate: BaseTermsConditionPresenter.Delegate =
        object : BaseTermsConditionPresenter.Delegate {
            override val sendAcceptTermsToAPI = false

            override fun termsAndConditionAccepted() {
                arguments?.let { args ->
                    setAcceptButtonStateDisabled()
                    setTermsConditionLinkEnabled(false)
                    // The stored ordinal is mapped back to a SocialLoginType; if the arguments are
                    // null, acceptance does nothing.
                    showSocialLogin(SocialLoginType.values()[args.getInt(ARG_SOCIAL_LOGIN_TYPE)])
                }
            }
        }

    private fun showSocialLogin(socialLoginType: SocialLoginType) {
        socialLoginLauncher.launch(SocialLoginActivity.ResultContract.Input(socialLoginType, true))
    }

    override fun handleBackPressed(): Boolean {
        return presenter.handleBackPress()
    }

    companion object {

        private const val ARG_SOCIAL_LOGIN_TYPE = "SOCIAL_LOGIN_TYPE"

        fun newInstance(type: SocialLoginType): StartSocialLoginAcceptTermsFragment {
            return StartSocialLoginAcceptTermsFragment().apply {
                arguments = Bundle().apply {
                    // The type is stored as its enum ordinal, so reordering the SocialLoginType
                    // constants changes which type a restored fragment launches.
                    putInt(ARG_SOCIAL_LOGIN_TYPE, type.ordinal)
                }
            }
        }
    }
}
