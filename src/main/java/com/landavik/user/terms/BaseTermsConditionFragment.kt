/*
 * Base screen that shows terms and conditions text with a link and an accept button, with a
 * subclass supplying the presenter delegate. The presenter gets that delegate in onCreate and then
 * drives the view: it enables or disables the link, sets the accept button state, opens the terms
 * in a web view activity, or shows an error toast. Link taps, accept clicks and the return from
 * the web view are reported back to the presenter. Views are reached through binding, which exists
 * only between onCreateView and onDestroyView. Top bar transition events are forwarded to the
 * presenter.
 */
package com.landavik.user.terms

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.ViewState
import com.landavik.databinding.FragmentTermsConditionBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.tools.WebViewActivity
import com.landavik.util.clickableSpan
import com.landavik.util.setThrottledOnClickListener

abstract class BaseTermsConditionFragment : BaseFragment(), InjectableFragment,
    BaseTermsConditionPresenter.View, TopBarTransitionListener {
    private var _binding: FragmentTermsConditionBinding? = null
    protected val binding
        get() = _binding!!

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. The callback ignores the activity result and tells the presenter each
     * time the web view activity returns.
     */
    private val webViewLauncher =
        registerForActivityResult(WebViewActivity.ResultContract()) {
            presenter.termsAndConditionClosed()
        }

    abstract val delegate: BaseTermsConditionPresenter.Delegate
    protected val presenter: BaseTermsConditionPresenter by mvpPresenters { this }

    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.init(delegate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsConditionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.fragmentTermsConditionDescription) {
            // Without a LinkMovementMethod the TextView would not pass taps to the clickable span
            // built in setTermsConditionLinkEnabled.
            movementMethod = LinkMovementMethod()
        }
        with(binding.fragmentTermsConditionAcceptButton) {
            setThrottledOnClickListener { presenter.acceptButtonClicked() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setTermsConditionLinkEnabled(enabled: Boolean) {
        // The text is rebuilt on each call as the description, a space and the colored link text.
        // The click listener captures enabled, so when it is false the link still looks like a
        // link but taps do nothing.
        val description = buildSpannedString {
            append(getString(R.string.fragment_terms_condition_description))
            append(" ")
            clickableSpan(
                ResourcesCompat.getColor(resources, R.color.hyperlink_blue, null),
                clickListener = {
                    if (enabled) presenter.termsConditionLinkClicked()
                },
                builderAction = {
                    append(
                        getString(R.string.fragment_terms_condition_link)
                    )
                }
            )
        }
        binding.fragmentTermsConditionDescription.text = description
    }

    override fun setAcceptButtonState(viewState: ViewState) {
        viewState.decorate(
            binding.fragmentTermsConditionAcceptButton,
            binding.fragmentTermsConditionAcceptButtonProgress
        )
    }

    override fun showTermsAndConditions(url: String) {
        // The title string and the url become the WebViewActivity input; when that activity
        // finishes, the webViewLauncher callback reports termsAndConditionClosed.
        webViewLauncher.launch(
            WebViewActivity.ResultContract.Input(
                getString(R.string.about_end_user_agreement),
                url
            )
        )
    }

    override fun showAcceptTermsAndConditionsError() {
        Toast.makeText(
            requireContext(),
            R.string.error_api_other,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onTransitionStarted() {
        presenter.onTransitionStarted()
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        presenter.onTransitionEnded(viewDestroyed)
    }
}
