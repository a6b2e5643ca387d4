/*
 * Shows the screen for an email that already has an account and passes that email on to the email
 * login screen. newInstance stores the email in the arguments bundle, and onViewCreated reads it
 * and wires the login button. The transition callbacks keep that button disabled while a top-bar
 * transition runs.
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
import com.landavik.databinding.FragmentStartAccountExistBinding
import com.landavik.util.setThrottledOnClickListener

class StartAccountExistFragment : BaseFragment(), TopBarDelegateSupplier, BackPressedHandler, TopBarTransitionListener {
    private var _binding: FragmentStartAccountExistBinding? = null
    /**
     * Non-null view of _binding that throws between onDestroyView and the next onCreateView, so
     * use it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Falls back to an empty string when the fragment was created without arguments or without
     * this key.
     */
    private val argumentEmail get() = arguments?.getString(EXTRA_ARG_EMAIL) ?: ""

    override val topBarDelegate: TopBarDelegate = TopBarDelegateImpl()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentStartAccountExistBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalyticsManager.track(AnalyticsKey.ACCOUNT_EXISTS_OPEN)

        // Read once so the click listener captures a plain value instead of re-reading the
        // arguments on every tap.
        val email = argumentEmail

        binding.startAccountExistLoginButton.setThrottledOnClickListener {
            AnalyticsManager.track(AnalyticsKey.ACCOUNT_EXISTS_CONFIRM)
            topBarDelegate.transitionToFragment(StartEmailLoginFragment.newInstance(email))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun handleBackPressed(): Boolean {
        AnalyticsManager.track(AnalyticsKey.ACCOUNT_EXISTS_CANCEL)
        // Only records the cancel event; returning false leaves the back press unhandled here.
        return false
    }

    override fun onTransitionStarted() {
        binding.startAccountExistLoginButton.isEnabled = false
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        // After onDestroyView has cleared _binding, reading binding would throw, so re-enabling is
        // skipped.
        if (viewDestroyed) {
            return
        }
        binding.startAccountExistLoginButton.isEnabled = true
    }

    companion object {
        private const val EXTRA_ARG_EMAIL = "ARGUMENT_EMAIL"

        fun newInstance(email: String) = StartAccountExistFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_ARG_EMAIL, email)
            }
        }
    }
}
