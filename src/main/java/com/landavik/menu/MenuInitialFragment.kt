/*
 * Shows the menu's starting screen: five menu items, a login button and a profile entry, each
 * forwarding its throttled clicks to the presenter. The presenter answers through the View methods
 * here. It sets the ViewState of each item, picks a navigation target, opens dialogs, toggles the
 * loader or starts the logout or register flow. Dialogs are shown on the child fragment manager,
 * and a listener gives them the presenter as their callback target as they attach. The top bar
 * uses the brand transparent style through delegation, and top bar transition events go straight
 * to the presenter.
 */
package com.landavik.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.api.entity.Discount
import com.landavik.arch.BaseFragment
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.databinding.MenuInitialFragmentBinding
import com.landavik.discount.ActiveDiscountDialog
import com.landavik.discount.AddCampaignCodeDialog
import com.landavik.loader.LoaderViewManager
import com.landavik.menu.about.MenuAboutFragment
import com.landavik.menu.favorites.MenuFavoritesFragment
import com.landavik.menu.logout.LogoutActivity
import com.landavik.menu.payments.MenuPaymentsFragment
import com.landavik.menu.trips.MenuTripsFragment
import com.landavik.pushnotifications.PushUtil
import com.landavik.start.StartActivity
import com.landavik.user.UserEntity
import com.landavik.user.profile.UpdateUserInfoDialog
import com.landavik.user.profile.UserActionsDialog
import com.landavik.util.setThrottledOnClickListener

class MenuInitialFragment :
    BaseFragment(),
    MenuInitialPresenter.View,
    TopBarDelegate by TopBarDelegateImpl(
        TopBarViewState(
            style = TopBarStyle.BrandTransparent,
        ),
    ),
    TopBarTransitionListener {

    /**
     * Set in onCreateView; the binding getter below throws if it is read while this is still null.
     */
    private var _binding: MenuInitialFragmentBinding? = null

    private val presenter: MenuInitialPresenter by mvpPresenters { this }

    private val binding get() = _binding!!
    /**
     * Assumes the host activity is MenuActivity; any other host makes this cast throw.
     */
    private val menuActivity get() = activity as MenuActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach, so it is in place before any child fragment attaches, including
        // dialogs restored by the system. Every attached child, whatever its type, is passed to
        // all three attachCallbacks calls, with `this` inside apply being that fragment.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            fragment.apply {
                ActiveDiscountDialog.attachCallbacks(this, presenter)
                AddCampaignCodeDialog.attachCallbacks(this, presenter)
                UserActionsDialog.attachCallbacks(this, presenter)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MenuInitialFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks only report intent; the presenter decides the response, such as navigateTo or a
        // dialog.
        binding.menuInitialItemHistory.setThrottledOnClickListener {
            presenter.historyClicked()
        }

        binding.menuInitialItemPayment.setThrottledOnClickListener {
            presenter.paymentClicked()
        }

        binding.menuInitialItemFavorite.setThrottledOnClickListener {
            presenter.favoriteClicked()
        }

        binding.menuInitialItemFaq.setThrottledOnClickListener {
            presenter.faqClicked()
        }

        binding.menuInitialItemAbout.setThrottledOnClickListener {
            presenter.aboutClicked()
        }

        binding.menuInitialLoginButton.setThrottledOnClickListener {
            presenter.loginClicked()
        }

        binding.menuInitialProfile.setThrottledOnClickListener {
            presenter.profileClicked()
        }
    }

    /**
     * Both transition callbacks are passed through unchanged so the presenter can react to the
     * start and end of the top bar transition.
     */
    override fun onTransitionStarted() = presenter.onTransitionStarted()

    override fun onTransitionEnded(viewDestroyed: Boolean) = presenter.onTransitionEnded(viewDestroyed)

    override fun navigateTo(target: MenuInitialPresenter.View.NavigationTarget) {
        // Only the FAQ target carries data: its url is opened in a MenuWebFragment titled with the
        // about_faq string. Every other target maps to a new fragment with no arguments.
        val fragment = when (target) {
            is MenuInitialPresenter.View.NavigationTarget.History -> MenuTripsFragment()
            is MenuInitialPresenter.View.NavigationTarget.Payment -> MenuPaymentsFragment()
            is MenuInitialPresenter.View.NavigationTarget.Favorite -> MenuFavoritesFragment()
            is MenuInitialPresenter.View.NavigationTarget.Faq -> MenuWebFragment.newInstance(getString(R.string.about_faq), target.url)
            is MenuInitialPresenter.View.NavigationTarget.About -> MenuAboutFragment()
        }
        menuActivity.hideCurtainAndNavigateToFragment(fragment)
    }

    override fun setHistoryState(viewState: ViewState) {
        // Each set*State method applies the presenter's ViewState to exactly one view through
        // decorate, so these views' state is left to the presenter.
        viewState.decorate(binding.menuInitialItemHistory)
    }

    override fun setPaymentState(viewState: ViewState) {
        viewState.decorate(binding.menuInitialItemPayment)
    }

    override fun setFavoriteState(viewState: ViewState) {
        viewState.decorate(binding.menuInitialItemFavorite)
    }

    override fun setFaqState(viewState: ViewState) {
        viewState.decorate(binding.menuInitialItemFaq)
    }

    override fun setAboutState(viewState: ViewState) {
        viewState.decorate(binding.menuInitialItemAbout)
    }

    override fun setLoginState(viewState: ViewState) {
        viewState.decorate(binding.menuInitialLoginButton)
    }

    override fun setProfileState(viewState: ViewState) {
        viewState.decorate(binding.menuInitialProfile)
    }

    override fun showProfileInfoDialog(user: UserEntity, showDiscountUserAction: Boolean) {
        // Shown with a fixed tag on the child manager, so the attach listener above gives the
        // dialog its presenter callbacks.
        UserActionsDialog.newInstance(user, showDiscountUserAction, true)
            .show(childFragmentManager, UserActionsDialog.DIALOG_TAG)
    }

    override fun showDiscountDialog(discount: Discount, campaignEnabled: Boolean) {
        ActiveDiscountDialog.newInstance(discount, campaignEnabled, false)
            .show(childFragmentManager, ActiveDiscountDialog.DIALOG_TAG)
    }

    override fun showEditProfileDialog() {
        UpdateUserInfoDialog.newInstance()
            .show(childFragmentManager, UpdateUserInfoDialog.DIALOG_TAG)
    }

    override fun showAddCampaignCodeDialog() {
        AddCampaignCodeDialog.newInstance()
            .show(childFragmentManager, AddCampaignCodeDialog.DIALOG_TAG)
    }

    override fun navigateToLogoutFlow() {
        // Logout runs in its own activity, started on top of the current one without extra flags.
        startActivity(LogoutActivity.createIntent(requireContext()))
    }

    override fun navigateToRegisterFlow(clearBackStack: Boolean) {
        // With clearBackStack true, pending notifications are cancelled and the register screen
        // opens as a new task that clears the old one. With false, it simply opens on top of the
        // menu.
        if (clearBackStack) {
            PushUtil.cancelNotifications(context)
        }
        val intent = StartActivity.intentBuilder()
            .setStartScreen(StartActivity.StartScreen.REGISTER)
            .build(requireContext())
        if (clearBackStack) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    override fun showLoader(show: Boolean) {
        if (show) {
            // The loader is shown over this fragment's root view, so this requires the binding to
            // exist; hiding takes no view.
            LoaderViewManager.show(binding.root)
        } else {
            LoaderViewManager.hide()
        }
    }
}
