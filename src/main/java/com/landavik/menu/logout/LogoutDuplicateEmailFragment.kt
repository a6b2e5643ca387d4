/*
 * Shows the logout-flow screen for a duplicate email, offering to log out anyway or go back and
 * change the email. Each button and the back press record their own analytics event before acting.
 * The view binding exists only between onCreateView and onDestroyView. The top-bar transition
 * callbacks disable both buttons while a transition runs and re-enable them only if the view still
 * exists.
 */
package com.landavik.menu.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarTransitionListener
import com.landavik.databinding.FragmentLogoutDuplicateEmailBinding
import com.landavik.util.setThrottledOnClickListener

class LogoutDuplicateEmailFragment : Fragment(),
    BackPressedHandler,
    TopBarDelegate by TopBarDelegateImpl(),
    TopBarTransitionListener {

    private var _binding: FragmentLogoutDuplicateEmailBinding? = null
    /**
     * Unchecked cast: it throws if the fragment is detached or is hosted by any activity other
     * than LogoutActivity.
     */
    private val logoutActivity: LogoutActivity
        get() = activity as LogoutActivity
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding: FragmentLogoutDuplicateEmailBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLogoutDuplicateEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.LOGOUT_ADD_EMAIL_DUPLICATE_OPEN)

        binding.logoutDuplicateEmailLogoutButton.setThrottledOnClickListener {
            AnalyticsManager.track(AnalyticsKey.LOGOUT_ADD_EMAIL_DUPLICATE_LOGOUT)
            logoutActivity.logoutAndNavigateToUserRegistration()
        }

        binding.logoutDuplicateEmailAddEmailButton.setThrottledOnClickListener {
            AnalyticsManager.track(AnalyticsKey.LOGOUT_ADD_EMAIL_DUPLICATE_CHANGE)
            // Pops this screen off the back stack instead of logging out, leaving the user on the
            // previous back-stack entry.
            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Only records the cancel event and returns false; it takes no navigation step of its own.
     */
    override fun handleBackPressed(): Boolean {
        AnalyticsManager.track(AnalyticsKey.LOGOUT_ADD_EMAIL_DUPLICATE_CANCEL)
        return false
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding.logoutDuplicateEmailLogoutButton.isEnabled = enabled
        binding.logoutDuplicateEmailAddEmailButton.isEnabled = enabled
    }

    override fun onTransitionStarted() {
        setButtonsEnabled(false)
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        // Once the view is destroyed the binding is already null, so touching the buttons here
        // would throw through the binding getter.
        if (viewDestroyed) return
        setButtonsEnabled(true)
    }

    companion object {
        fun newInstance() : LogoutDuplicateEmailFragment {
            return LogoutDuplicateEmailFragment()
        }
    }
}
