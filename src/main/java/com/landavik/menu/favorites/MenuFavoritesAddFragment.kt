/*
 * Shows a search field and a result list, passes each text change to the presenter, and renders
 * whatever results, loading state and errors the presenter sends back through the View callbacks.
 * The presenter can ask for a street-number dialog or an edit dialog for an address. Each child
 * fragment is wired to the presenter as it attaches, so dialog results go back to it. Dialogs and
 * back navigation wait until the soft keyboard has closed, using one pending action that
 * onKeyboardHide runs. When the enter transition ends, the search field takes focus and the
 * keyboard opens.
 */
package com.landavik.menu.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landavik.R
import com.landavik.api.entity.Address
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.content.booking.dialog.EditFavoriteDialog
import com.landavik.content.booking.dialog.StreetNumberDialog
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.databinding.MenuFavoritesAddFragmentBinding
import com.landavik.loader.LoaderViewManager
import com.landavik.util.KeyboardObserver
import com.landavik.util.KeyboardUtil
import com.landavik.util.SnackbarUtil
import com.landavik.util.addAfterTextChangedListener
import com.landavik.util.addDividerDecor
import com.landavik.util.addKeyboardVisibilityObserver
import com.google.android.material.snackbar.Snackbar

class MenuFavoritesAddFragment :
    BaseFragment(),
    TopBarDelegate by TopBarDelegateImpl(TopBarViewState(style = TopBarStyle.Brand, title = StringResolver.Res(R.string.favorites_add_favorite))),
    TopBarTransitionListener,
    MenuFavoritesAddPresenter.View,
    KeyboardObserver,
    BackPressedHandler {

    private var _binding: MenuFavoritesAddFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!

    private val presenter: MenuFavoritesAddPresenter by mvpPresenters { this }

    /**
     * Holds at most one pending action, so a second hideKeyboardAndDo call made before the
     * keyboard hides replaces the first, and only the latest one runs.
     */
    private var hideKeyboardAction: (() -> Unit)? = null
    /**
     * Set only by the observer callbacks registered in onCreate; it starts false, so actions run
     * at once until a show event arrives.
     */
    private var keyboardShowing = false

    /**
     * Built lazily on first use and kept by the fragment, so the same adapter and its items are
     * reattached when the view is recreated in onViewCreated.
     */
    private val adapter by lazy { MenuFavoritesAddAdapter(presenter) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so keyboardShowing stays current
        // across view recreation.
        addKeyboardVisibilityObserver(this)
    }

    // Runs the action right away, or once the keyboard has been hidden
    private fun hideKeyboardAndDo(action: () -> Unit) {
        if (!keyboardShowing) {
            action()
            return
        }

        this.hideKeyboardAction = action
        KeyboardUtil.hideKeyboard(binding.menuFavoritesAddSearch)
    }

    override fun onKeyboardHide() {
        keyboardShowing = false
        // Cleared after running so that a later keyboard hide does not open the dialog or pop the
        // back stack a second time.
        this.hideKeyboardAction?.invoke()
        this.hideKeyboardAction = null
    }

    override fun onKeyboardShow(keyboardHeight: Int) {
        keyboardShowing = true
    }

    override fun onFragmentAttachedToChildFragmentManager(fragment: Fragment) {
        // Every fragment attached to childFragmentManager, including both dialogs shown below,
        // gets the presenter as its callback target.
        BaseDialogFragment.attachCallbacks(fragment, presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MenuFavoritesAddFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.menuFavoritesAddRv.apply {
            adapter = this@MenuFavoritesAddFragment.adapter
            addDividerDecor()
        }
        binding.menuFavoritesAddSearch.addAfterTextChangedListener { presenter.setSearchText(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onTransitionStarted() = presenter.onTransitionStarted()

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        presenter.onTransitionEnded(viewDestroyed)

        // After the view is destroyed, _binding is null and binding would throw, so only the
        // presenter is notified.
        if (viewDestroyed) return

        binding.menuFavoritesAddSearch.run {
            requestFocus()
            KeyboardUtil.showKeyboard(this)
        }
    }

    override fun resultsChanged(results: List<FavoriteAddSearchResult>) {
        adapter.setItems(results)
    }

    override fun enableInteraction(enable: Boolean) {
        adapter.enableItems(enable)
    }

    override fun showNumberPickerDialog(address: Address) {
        // The dialog is shown only after the keyboard is hidden, so it does not open while the
        // keyboard is still up.
        hideKeyboardAndDo {
            StreetNumberDialog
                .newInstance(address)
                .show(childFragmentManager, StreetNumberDialog.DIALOG_TAG)
        }
    }

    override fun showEditFavoriteDialog(address: Address) {
        hideKeyboardAndDo {
            EditFavoriteDialog
                .newInstance(address)
                .show(childFragmentManager, "EditFavoriteDialog")
        }
    }

    override fun showLoader(show: Boolean) {
        if (show) {
            LoaderViewManager.show(view)
        } else LoaderViewManager.hide()
    }

    override fun showAPIErrorSnack() = SnackbarUtil.showRequestFailed(requireView())

    override fun showAddFavoriteErrorSnack() =
        Snackbar.make(requireView(), R.string.add_favourite_error, Snackbar.LENGTH_LONG).show()

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Always reports the press as handled; the pop is deferred until the keyboard has closed, so
     * leaving the screen follows the keyboard hide event.
     */
    override fun handleBackPressed(): Boolean {
        hideKeyboardAndDo {
            parentFragmentManager.popBackStack()
        }
        return true
    }
}
