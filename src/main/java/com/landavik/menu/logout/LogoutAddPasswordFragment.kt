/*
 * Shows the add-password screen of the logout flow and connects it to its presenter. Text edits,
 * Save taps, back presses and top-bar transition events go to the presenter, which sends states
 * back through the view interface. Skip in the top bar, and moving on after a successful save, are
 * handled by the hosting LogoutActivity. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.landavik.menu.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.BaseFragment
import com.landavik.arch.TextInputState
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.databinding.FragmentAddPasswordBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.util.addAfterTextChangedListener
import com.landavik.util.automaticErrorIconSwitch
import com.landavik.util.helperTextOnFocus

class LogoutAddPasswordFragment :
    BaseFragment(),
    InjectableFragment,
    BackPressedHandler,
    LogoutAddPasswordView,
    TopBarDelegate by TopBarDelegateImpl(),
    TopBarTransitionListener {

    val presenter by mvpPresenter<LogoutAddPasswordPresenter, LogoutAddPasswordView>()
    private var _binding: FragmentAddPasswordBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    private val binding: FragmentAddPasswordBinding
        get() = _binding!!
    /**
     * An unchecked cast, so this fragment only works when hosted by LogoutActivity; any other host
     * throws on first use.
     */
    private val logoutActivity: LogoutActivity
        get() = activity as LogoutActivity

    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first top-bar state sets only the skip action; setButtonState later replaces it with
        // one that also sets action and navigation states.
        topBarViewState = TopBarViewState.Builder()
            .skipAction(this@LogoutAddPasswordFragment::onSkipClicked)
            .build()

        // Each edit is stored by the presenter and clears any error. Text restored through
        // setPassword also fires this listener and writes the same value back.
        binding.addPasswordInputText.addAfterTextChangedListener {
            presenter.setPassword(it)
        }
        binding.addPasswordInputLayout.helperTextOnFocus(R.string.password_character_validation_hint)
        binding.addPasswordInputLayout.automaticErrorIconSwitch()

        binding.addPasswordSaveButton.setOnClickListener { presenter.saveClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive; the binding getter
        // fails from here on.
        _binding = null
    }

    private fun onSkipClicked() {
        AnalyticsManager.track(AnalyticsKey.LOGOUT_ADD_PASSWORD_SKIP)
        logoutActivity.logoutAndNavigateToUserRegistration()
    }

    /**
     * The presenter returns true while a save request is running, and false otherwise.
     */
    override fun handleBackPressed() = presenter.handleBackPress()

    override fun setPasswordState(textInputState: TextInputState) =
        textInputState.decorate(binding.addPasswordInputLayout)

    override fun setButtonState(viewState: ViewState) {
        viewState.decorate(binding.addPasswordSaveButton, binding.addPasswordSaveButtonProgress)

        // The top bar follows the button. For example, Progress disables both the skip action and
        // navigation so the user cannot leave during a save; any other state re-enables them.
        val state = when (viewState) {
            ViewState.Progress -> ViewState.Disabled.Static
            else -> ViewState.Default.Static
        }

        // Building a new state replaces the whole top bar, so the skip action must be given again
        // here.
        topBarViewState = TopBarViewState.Builder()
            .skipAction(this@LogoutAddPasswordFragment::onSkipClicked)
            .setActionState(state)
            .setNavigationState(state)
            .build()
    }

    override fun setPassword(password: String) {
        binding.addPasswordInputText.setText(password)
    }

    override fun showToast(stringRes: Int) {
        Toast.makeText(requireContext(), stringRes, Toast.LENGTH_SHORT).show()
    }

    override fun navigateToNextStep() = logoutActivity.navigateToNextStep()

    override fun onTransitionStarted() = presenter.onTransitionStarted()

    override fun onTransitionEnded(viewDestroyed: Boolean) = presenter.onTransitionEnded(viewDestroyed)

    companion object {
        fun newInstance(): LogoutAddPasswordFragment {
            return LogoutAddPasswordFragment()
        }
    }
}
