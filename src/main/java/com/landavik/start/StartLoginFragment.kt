/*
 * Fragment for the login choice screen, offering email, Facebook and Google login plus a link back
 * to sign-up. Each click tracks an analytics event and then moves on, either through the top bar
 * delegate (email login or accept-terms fragment) or through the hosting StartActivity (sign-up).
 * The top bar state is built once in onCreate and hides navigation when no user is logged in, so
 * injection through accept must happen before onCreate. While a top bar transition runs, the four
 * buttons are disabled, and they are re-enabled afterward only if the view survived.
 */
package com.landavik.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.BaseFragment
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarDelegateSupplier
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.databinding.FragmentStartLoginBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.login.social.SocialLoginType
import com.landavik.user.UserUseCase
import com.landavik.util.setThrottledOnClickListener

import javax.inject.Inject

class StartLoginFragment : BaseFragment(),
    InjectableFragment,
    TopBarDelegateSupplier,
    TopBarTransitionListener,
    BackPressedHandler {

    override val topBarDelegate: TopBarDelegate = TopBarDelegateImpl()
    private var _binding: FragmentStartLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding
        get() = _binding!!

    @Inject
    lateinit var userUseCase: UserUseCase

    /**
     * The cast assumes StartActivity is the host; any other activity makes it throw
     * ClassCastException.
     */
    private val startActivity: StartActivity
        get() = activity as StartActivity

    companion object {
        fun newInstance() = StartLoginFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topBarDelegate.topBarViewState =
            TopBarViewState.Builder()
                .apply {
                    // This check runs once at creation, so a later login does not change this
                    // instance's top bar state.
                    if (!userUseCase.isLoggedIn()) hideNavigation()
                }
                .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStartLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.LOGIN_OPEN)
        binding.startLoginEmailArea.setThrottledOnClickListener {
            AnalyticsManager.track(AnalyticsKey.LOGIN_TAP_EMAIL)
            topBarDelegate.transitionToFragment(StartEmailLoginFragment.newInstance())
        }
        binding.startLoginFacebookButton.setThrottledOnClickListener {
            AnalyticsManager.track(AnalyticsKey.LOGIN_TAP_FB)
            navigateToAcceptTerms(SocialLoginType.FACEBOOK)
        }
        binding.startLoginGoogleButton.setThrottledOnClickListener {
            AnalyticsManager.track(AnalyticsKey.LOGIN_TAP_GOOGLE)
            navigateToAcceptTerms(SocialLoginType.GOOGLE)
        }
        binding.startLoginRegisterHyperlink.setThrottledOnClickListener {
            AnalyticsManager.track(AnalyticsKey.LOGIN_TAP_SIGNUP)
            // Goes back to the sign-up screen through the activity instead of pushing a fragment.
            startActivity.navigateToInitialScreen()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here means later binding access fails fast instead of touching a
        // destroyed view.
        _binding = null
    }

    private fun navigateToAcceptTerms(loginType: SocialLoginType) {
        topBarDelegate.transitionToFragment(StartSocialLoginAcceptTermsFragment.newInstance(loginType))
    }

    private fun enableButtons(enable: Boolean) {
        binding.startLoginEmailArea.isEnabled = enable
        binding.startLoginFacebookButton.isEnabled = enable
        binding.startLoginGoogleButton.isEnabled = enable
        binding.startLoginRegisterHyperlink.isEnabled = enable
    }

    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        // This sets userUseCase, which onCreate reads; the lateinit property throws if it is read
        // first.
        fragmentInjector.inject(this)
    }

    override fun onTransitionStarted() {
        enableButtons(false)
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        // Returns early when the view is gone, because binding would be null.
        if (viewDestroyed) return
        enableButtons(true)
    }

    /**
     * Always returns true, so every back press is consumed here. The activity navigates to the
     * initial screen only when isInitialFragmentTopOfBackStack is true; otherwise the press does
     * nothing.
     */
    override fun handleBackPressed(): Boolean {
        if (startActivity.isInitialFragmentTopOfBackStack) {
            startActivity.navigateToInitialScreen()
        }
        return true
    }
}
