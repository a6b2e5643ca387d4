/*
 * Shows the user's favorite addresses in a swipe-to-refresh list and acts as the view for
 * MenuFavoritesPresenter. Refresh swipes, add-button taps, row actions routed through the adapter,
 * and edit-dialog callbacks all go to the presenter. The presenter answers through the View
 * methods below: it swaps the list, toggles the spinner and empty state, shows per-row progress,
 * and opens the add screen or edit dialog. The top bar is delegated with a brand style and the
 * favorites title.
 */
package com.landavik.menu.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.content.booking.dialog.EditFavoriteDialog
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.databinding.MenuFavoritesFragmentBinding
import com.landavik.network.FavoriteAddress
import com.landavik.util.addDividerDecor
import com.landavik.util.SnackbarUtil
import com.landavik.util.setThrottledOnClickListener
import com.landavik.util.showIf

class MenuFavoritesFragment :
    BaseFragment(),
    MenuFavoritesPresenter.View,
    TopBarDelegate by TopBarDelegateImpl(
        TopBarViewState(
            style = TopBarStyle.Brand,
            title = StringResolver.Res(R.string.menu_favorites)
        )
    ),
    TopBarTransitionListener {
    private var _binding: MenuFavoritesFragmentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so view work belongs in onViewCreated
     * or later.
     */
    private val binding: MenuFavoritesFragmentBinding
        get() = _binding!!

    private val presenter: MenuFavoritesPresenter by mvpPresenters { this }

    /**
     * Lazy on the fragment instance, so a recreated view reuses the same adapter and its items;
     * row clicks go straight to the presenter.
     */
    private val adapter: MenuFavoritesAdapter by lazy {
        MenuFavoritesAdapter(presenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so every dialog attached to childFragmentManager, including
        // EditFavoriteDialog, gets the presenter as its callback target before it runs.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            BaseDialogFragment.attachCallbacks(fragment, presenter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MenuFavoritesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root layout is the swipe-refresh container, so the same view later takes
        // isRefreshing in setRefreshing.
        binding.root.setOnRefreshListener {
            presenter.swipeRefresh()
        }
        binding.menuFavoritesRv.adapter = adapter
        binding.menuFavoritesRv.addDividerDecor()
        binding.menuFavoritesAddButton.setThrottledOnClickListener {
            presenter.addFavoriteClicked()
        }

        // Set initial pre-load state
        binding.menuFavoritesEmpty.showIf(adapter.itemCount == 0)
    }

    override fun favoritesChanged(favorites: List<FavoriteItem>) {
        adapter.updateItems(favorites)
        // Jumps back to the first row so a replaced list is not shown from a stale scroll offset.
        binding.menuFavoritesRv.scrollToPosition(0)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.root.isRefreshing = refreshing
    }

    override fun setAddButtonState(viewState: ViewState) = viewState.decorate(binding.menuFavoritesAddButton)

    override fun showAPIErrorSnack() {
        SnackbarUtil.showRequestFailed(requireView())
    }

    override fun showNoFavorites(show: Boolean) {
        // The empty message and the list are always shown opposite to each other.
        binding.menuFavoritesEmpty.showIf(show)
        binding.menuFavoritesRv.showIf(!show)
    }

    override fun openAddFavorite() = transitionToFragment(MenuFavoritesAddFragment())

    override fun showEditDialog(favoriteAddress: FavoriteAddress) {
        EditFavoriteDialog.newInstance(favoriteAddress)
            .show(childFragmentManager, "EditFavoriteDialog")
    }

    /**
     * The adapter uses the id to find the one favorite row whose spinner changes.
     */
    override fun showFavoriteProgress(id: String, show: Boolean) {
        adapter.showProgress(id, show)
    }

    override fun enableInteraction(enable: Boolean) {
        adapter.enableItems(enable)
    }

    override fun onTransitionStarted() = presenter.onTransitionStarted()

    /**
     * Forwards the flag so the presenter knows whether the view was torn down during the
     * transition.
     */
    override fun onTransitionEnded(viewDestroyed: Boolean) = presenter.onTransitionEnded(viewDestroyed)
}
