/*
 * The About entry of the menu, as a passive fragment for MenuAboutPresenter. It inflates a view
 * binding, sends each row's click and the push switch's changes to the presenter, and takes back a
 * ViewState per row through the set*State callbacks. The presenter then asks it to dial, compose
 * mail, copy text, show a snackbar or move to a web or licenses screen. The top bar is handled by
 * TopBarDelegateImpl, and its transition events are passed on to the presenter.
 */
package com.landavik.menu.about

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.inSpans
import androidx.core.text.toSpanned
import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.databinding.MenuAboutFragmentBinding
import com.landavik.menu.MenuWebFragment
import com.landavik.menu.licenses.MenuLicensesFragment
import com.landavik.util.CrashUtil
import com.landavik.util.setThrottledOnClickListener
import com.google.android.material.snackbar.Snackbar

/**
 * The top bar delegate is built with the brand style and the about title as its initial state.
 */
class MenuAboutFragment : BaseFragment(), MenuAboutPresenter.View, TopBarDelegate by TopBarDelegateImpl(
        TopBarViewState(
                style = TopBarStyle.Brand,
                title = StringResolver.Res(R.string.about_the_app)
        )
), TopBarTransitionListener {

    private val presenter by mvpPresenters<MenuAboutPresenter, MenuAboutPresenter.View> { this }

    /**
     * Non-null accessor over _binding; it throws if read before onCreateView has assigned it.
     */
    private val binding get() = _binding!!
    private var _binding: MenuAboutFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MenuAboutFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The email row text is a format string filled with the app name.
        binding.menuAboutItemEmail.text = getString(R.string.about_email_format, getString(R.string.app_name))

        // Push switch label: title on the first line, faded description below it
        binding.menuAboutItemPush.text = SpannableStringBuilder().apply {
            append(getString(R.string.settings_push_title))
            append('\n')

            // The span covers only the description, so the title line keeps the switch's own text
            // appearance.
            inSpans(TextAppearanceSpan(requireContext(), R.style.Text_Regular_Small_Faded)) {
                append(getString(R.string.settings_push_description))
            }
        }.toSpanned()

        // Rows hold no logic; the presenter replies through the View callbacks below.
        binding.menuAboutItemCall.setThrottledOnClickListener { presenter.callClicked() }
        binding.menuAboutItemEmail.setThrottledOnClickListener { presenter.emailClicked() }
        binding.menuAboutItemBusiness.setThrottledOnClickListener { presenter.businessClicked() }
        binding.menuAboutItemTraveTerms.setThrottledOnClickListener { presenter.travelTermsClicked() }
        binding.menuAboutItemLicenses.setThrottledOnClickListener { presenter.licensesClicked() }
        binding.menuAboutItemUserAgreement.setThrottledOnClickListener { presenter.userAgreementClicked() }
        binding.menuAboutItemVersion.setThrottledOnClickListener { presenter.versionClicked() }
    }

    /**
     * Top bar transition start and end are handed to the presenter unchanged.
     */
    override fun onTransitionStarted() {
        presenter.onTransitionStarted()
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        presenter.onTransitionEnded(viewDestroyed)
    }

    /**
     * Header and divider get the same ViewState, so the contact section is decorated as one unit.
     */
    override fun setContactSectionState(viewState: ViewState) {
        viewState.decorate(binding.menuAboutItemContactHeader)
        viewState.decorate(binding.menuAboutItemContactDivider)
    }

    override fun setCallState(viewState: ViewState) {
        viewState.decorate(binding.menuAboutItemCall)
    }

    override fun setEmailState(viewState: ViewState) {
        viewState.decorate(binding.menuAboutItemEmail)
    }

    override fun setBusinessState(viewState: ViewState) {
        viewState.decorate(binding.menuAboutItemBusiness)
    }

    override fun setPushState(viewState: ViewState, checked: Boolean) {
        viewState.decorate(binding.menuAboutItemPush)
        // The listener is removed before isChecked is set, so a state pushed by the presenter does
        // not come back as pushCheckChanged; it is attached again afterwards for user toggles.
        binding.menuAboutItemPush.setOnCheckedChangeListener(null)
        binding.menuAboutItemPush.isChecked = checked
        binding.menuAboutItemPush.setOnCheckedChangeListener { _, isChecked ->
            presenter.pushCheckChanged(
                isChecked
            )
        }
    }

    override fun setTravelTermsState(viewState: ViewState) {
        viewState.decorate(binding.menuAboutItemTraveTerms)
    }

    override fun setLicensesState(viewState: ViewState) {
        viewState.decorate(binding.menuAboutItemLicenses)
    }

    override fun setUserAgreementState(viewState: ViewState) {
        viewState.decorate(binding.menuAboutItemUserAgreement)
    }

    override fun setVersionState(viewState: ViewState) {
        viewState.decorate(binding.menuAboutItemVersion)
    }

    override fun openPhone(number: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$number"))
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // Any failure to start the dialer goes to CrashUtil instead of reaching the user.
            CrashUtil.reportOrCrash("Dialer not installed", e)
        }
    }

    override fun openEmail(email: String) {
        // SENDTO with a bare mailto: URI lets only mail apps handle it; the recipient goes in
        // EXTRA_EMAIL as an array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.intent_send_email_title)))
        } catch (e: ActivityNotFoundException) {
            // When no app can take the chooser intent, a short snackbar is shown instead.
            Snackbar.make(requireView(), R.string.no_mail_installed, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun navigateToBusiness(url: String) {
        // The business, travel terms and user agreement screens all use MenuWebFragment and differ
        // only in title and URL.
        val title = getString(R.string.enterprise_account_request_title)
        transitionToFragment(MenuWebFragment.newInstance(title, url))
    }

    override fun navigateToTravelTerms(url: String) {
        val title = getString(R.string.about_travel_terms_and_condition)
        transitionToFragment(MenuWebFragment.newInstance(title, url))
    }

    override fun navigateToLicenses() {
        // Licenses open in their own fragment instead of the web one.
        transitionToFragment(MenuLicensesFragment.newInstance())
    }

    override fun navigateToUserAgreement(url: String) {
        val title = getString(R.string.about_end_user_agreement)
        transitionToFragment(MenuWebFragment.newInstance(title, url))
    }

    /**
     * Copies the version as a plain-text clip with a null label.
     */
    override fun saveToClipboard(version: String) {
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(null, version))
    }

    override fun showSnack(text: String) {
        // The long snackbar is tied to the fragment's root view, which requireView needs to exist.
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
    }
}
