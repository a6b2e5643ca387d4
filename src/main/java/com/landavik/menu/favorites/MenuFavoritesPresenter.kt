/*
 * Shows the user's saved favorite addresses and lets them refresh, edit, retype or remove them.
 * Favorites arrive through a stream from the search use case, are turned into sorted display items
 * in onFavoritesUpdated and pushed to the view. Fetches, updates and removals only start network
 * work and report progress or errors, leaving the list itself to that stream. Lookups by id read
 * the use case's current favorites. refreshDisposable is shared by the initial, user-change and
 * swipe refreshes to stop a fetch from starting while another is still live.
 */
package com.landavik.menu.favorites

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.ViewState
import com.landavik.content.booking.SearchUseCase
import com.landavik.content.booking.dialog.EditFavoriteDialog
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.error.Inform
import com.landavik.network.FavoriteAddress
import com.landavik.user.UserUseCase
import com.landavik.util.CrashUtil
import com.landavik.util.Translate

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class MenuFavoritesPresenter @AssistedInject constructor(
  private val searchUseCase: SearchUseCase,
  private val translate: Translate,
  private val userUseCase: UserUseCase,
  @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<MenuFavoritesPresenter.View>(View::class.java),
  MenuFavoritesAdapter.Delegate,
  EditFavoriteDialog.Delegate,
  TopBarTransitionListener {
  @AssistedFactory
  interface Factory : AssistedSavedStateViewModelFactory<MenuFavoritesPresenter>

  /**
   * Starts out disposed so the first refresh passes the guard in refresh.
   */
  private var refreshDisposable: Disposable = Disposables.disposed()

  interface View : MVPView {
    fun showNoFavorites(show: Boolean)
    fun showAPIErrorSnack()
    fun enableInteraction(enable: Boolean)
    fun setAddButtonState(viewState: ViewState)
    fun setRefreshing(refreshing: Boolean)
    fun openAddFavorite()
    fun showFavoriteProgress(id: String, show: Boolean)
    fun showEditDialog(favoriteAddress: FavoriteAddress)
    fun favoritesChanged(favorites: List<FavoriteItem>)
  }

  /**
   * Stream errors show a snackbar, while the initial fetch and the fetch run for each distinct
   * user emission swallow their errors through Inform.
   */
  init {
    addLifeCycleAwareSource(searchUseCase.favoriteAddressesStream()) { flowable ->
      flowable.doOnNext(::onFavoritesUpdated).doOnError { view.showAPIErrorSnack() }
    }
    refresh(ignoreError = true)

    addLifeCycleAwareSource(userUseCase.userStream().distinctUntilChanged()) { flowable ->
      flowable.doOnNext { refresh(ignoreError = true) }
    }
  }

  @VisibleForTesting
  fun onFavoritesUpdated(favorites: List<FavoriteAddress>) {
    // HOME and WORK get a translated fixed label as title and the short address description below
    // it; FAVORITE uses that description as title and the city as description.
    val items = favorites.map {
      val title = when (it.scope()) {
        FavoriteAddress.Scope.HOME -> translate.fromId(R.string.favorites_home)
        FavoriteAddress.Scope.WORK -> translate.fromId(R.string.favorites_work)
        FavoriteAddress.Scope.FAVORITE -> it.toAddress().getDescription(shortDescription = true, shortAddress = false)
      }
      val description = when (it.scope()) {
        FavoriteAddress.Scope.HOME,
        FavoriteAddress.Scope.WORK -> translate.fromValue(it.toAddress().getDescription(shortDescription = true, shortAddress = false))
        FavoriteAddress.Scope.FAVORITE -> translate.fromValue(it.toAddress().city)
      }
      FavoriteItem(it.id(), title, description, it.scope())
    }.sortedBy { it.scope.ordinal }
    // An empty emission shows the placeholder and also hands the view an empty list.
    view.showNoFavorites(items.isEmpty())
    view.favoritesChanged(items)
  }

  override fun onTransitionStarted() {
    view.enableInteraction(false)
  }

  /**
   * When the view was destroyed during the transition, interaction is not re-enabled.
   */
  override fun onTransitionEnded(viewDestroyed: Boolean) {
    if (viewDestroyed) {
      return
    }
    view.enableInteraction(true)
  }

  override fun favoriteClicked(favorite: FavoriteItem) {
    // An id missing from the current favorites is reported through CrashUtil and no dialog opens.
    val address = searchUseCase.favorites.firstOrNull { it.id() == favorite.id }
    if (address == null) {
      CrashUtil.reportBadStateOrCrash("Clicked on favorite that doesn't exist, should never happen")
      return
    }
    view.showEditDialog(address)
  }

  fun refresh(ignoreError: Boolean) {
    // A fetch whose disposable is still live makes this call a no-op, so overlapping triggers
    // don't start a second fetch.
    if (refreshDisposable.isDisposed.not()) {
      return
    }
    refreshDisposable = addLifeCycleAwareSource(searchUseCase.fetchFavorites()) {
      // doFinally stops the spinner on success and error alike; ignoreError chooses silent
      // handling through Inform for background refreshes or a snackbar for swipes.
      it.doFinally {
        view.setRefreshing(false)
      }.doOnError {
        if (ignoreError) {
          Inform.ignoreError(it)
        } else {
          view.showAPIErrorSnack()
        }
      }
    }
  }

  fun swipeRefresh() {
    // User-initiated, so failures are shown rather than ignored.
    refresh(ignoreError = false)
  }

  fun addFavoriteClicked() {
    AnalyticsManager.track(AnalyticsKey.FAVORITE_ADD_TAP)
    view.openAddFavorite()
  }

  override fun didClickUpdateFavorite(model: EditFavoriteDialog.FavoriteModel, scope: FavoriteAddress.Scope) {
    // The update needs the stored FavoriteAddress, not the dialog model, so an unknown id aborts
    // before any progress is shown.
    val address = searchUseCase.favorites.firstOrNull { it.id() == model.id }
    if (address == null) {
      CrashUtil.reportBadStateOrCrash("Update on favorite that doesn't exist")
      return
    }
    view.showFavoriteProgress(model.id, true)
    addLifeCycleAwareSource(searchUseCase.updateFavorite(address, scope)) {
      it.doFinally {
        view.showFavoriteProgress(model.id, false)
      }
        .doOnError {
          view.showAPIErrorSnack()
        }
    }
  }

  override fun didClickRemoveFavorite(model: EditFavoriteDialog.FavoriteModel) {
    // Progress is cleared here only when removal errors.
    view.showFavoriteProgress(model.id, true)
    addLifeCycleAwareSource(searchUseCase.removeFromFavorite(model.id)) {
      it.doOnError {
        view.showFavoriteProgress(model.id, false)
      }
    }
  }
}
