/*
 * Shows the email step of account creation and forwards its input and clicks to a
 * StartCreateAccountPresenter, which answers through the inner PresenterView. Text edits and
 * throttled Next clicks go to the presenter. Its results come back as field and button states, an
 * error toast, or a transition through topBarDelegate to the registration or existing-account
 * screen. The view binding exists only between onCreateView and onDestroyView, so every binding
 * access, including those from PresenterView and the transition callbacks, must fall inside that
 * window.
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
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.BaseFragment
import com.landavik.arch.TextInputState
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarDelegateSupplier
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.ViewState
import com.landavik.databinding.FragmentStartCreateAccountBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.util.KeyboardUtil
import com.landavik.util.addAfterTextChangedListener
import com.landavik.util.setThrottledOnClickListener

class StartCreateAccountFragment : BaseFragment(),
  InjectableFragment,
  TopBarDelegateSupplier,
  BackPressedHandler,
  TopBarTransitionListener {

  /**
   * The presenter is obtained through mvpPresenters and given a fresh PresenterView as the view it
   * drives.
   */
  private val presenter: StartCreateAccountPresenter by mvpPresenters { PresenterView() }
  private var _binding: FragmentStartCreateAccountBinding? = null
  /**
   * Non-null accessor over _binding; reading it before onCreateView or after onDestroyView throws
   * a NullPointerException.
   */
  private val binding get() = _binding!!

  override val topBarDelegate: TopBarDelegate = TopBarDelegateImpl()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentStartCreateAccountBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Every edit hands the raw text to the presenter, which trims and stores it and resets the
    // field to its default state, clearing any earlier error.
    binding.startCreateAccountEmailText.addAfterTextChangedListener {
      presenter.onEmailChanged(it)
    }

    // Next only requests validation; the presenter decides whether a lookup starts and which
    // screen follows.
    binding.startCreateAccountNextButton.setThrottledOnClickListener {
      presenter.validateUserExists()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy;
    // later binding reads would throw.
    _binding = null
  }

  override fun accept(fragmentInjector: FragmentInjector) {
    super.accept(fragmentInjector)
    // Injection into this fragment runs after the base class has handled the injector.
    fragmentInjector.inject(this)
  }

  private inner class PresenterView : StartCreateAccountPresenter.View {
    override fun showEmailValidationError() {
      binding.startCreateAccountEmailLabel.error =
        getString(R.string.error_email_invalid)
    }

    override fun showGenericNetworkError() {
      Toast.makeText(requireContext(), R.string.error_api_no_connection, Toast.LENGTH_SHORT)
        .show()
    }

    /**
     * The email here is the trimmed value the presenter stored, not the field text.
     */
    override fun sendToRegisterFlow(email: String) {
      topBarDelegate.transitionToFragment(
        StartRegisterUserFragment.newInstanceWithoutRegistration(email)
      )
    }

    /**
     * Reads the email from the text field itself, so the untrimmed text is passed on, or an empty
     * string when the field's text is null.
     */
    override fun sendUserToLoginFlow() {
      topBarDelegate.transitionToFragment(
        StartAccountExistFragment.newInstance(
          email = binding.startCreateAccountEmailText.text?.toString() ?: ""
        )
      )
    }

    override fun setEmailState(textInputState: TextInputState) {
      textInputState.decorate(binding.startCreateAccountEmailLabel)
    }

    override fun setButtonState(viewState: ViewState) {
      viewState.decorate(
        view = binding.startCreateAccountNextButton,
        progress = binding.startCreateAccountNextButtonProgress
      )
    }
  }

  companion object {
    const val FRAGMENT_TAG = "StartCreateAccountFragment"

    fun newInstance() = StartCreateAccountFragment()
  }

  /**
   * Records the cancel event and returns false without acting on the press itself.
   */
  override fun handleBackPressed(): Boolean {
    AnalyticsManager.track(
      key = AnalyticsKey.SIGNUP_EMAIL_CANCEL
    )
    return false
  }

  override fun onTransitionStarted() {
    presenter.onTransitionStarted()
  }

  /**
   * The presenter is told first so it can skip its own view updates when the view is gone.
   */
  override fun onTransitionEnded(viewDestroyed: Boolean) {
    presenter.onTransitionEnded(viewDestroyed)
    // With the view destroyed the binding is null, so nothing below may run.
    if (viewDestroyed) {
      return
    }
    // The keyboard opens only when the email field actually took focus.
    if (binding.startCreateAccountEmailText.requestFocus()) {
      KeyboardUtil.showKeyboard(binding.startCreateAccountEmailText)
    }
  }
}
