/*
 * Drives the add-favorite screen. Typed text becomes an address search, and the results are cached
 * and mapped into list rows. A clicked row goes through an optional street-number dialog to an
 * edit dialog, and confirming that dialog fetches details and saves the favorite. The cached
 * address list is shared between the search callback and the click handler, so clicks resolve only
 * against the latest successful search. Each network call disables interaction until it ends, and
 * each new search disposes the previous one first.
 */
package com.landavik.menu.favorites

import androidx.lifecycle.SavedStateHandle

import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.api.entity.Address
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TopBarTransitionListener
import com.landavik.content.booking.SearchUseCase
import com.landavik.content.booking.dialog.EditFavoriteDialog
import com.landavik.content.booking.dialog.StreetNumberDialog
import com.landavik.content.location.LocationUseCase
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.location.LocationService
import com.landavik.network.FavoriteAddress
import com.landavik.tools.LifeCycleAwareSource

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import com.landavik.error.Inform

class MenuFavoritesAddPresenter @AssistedInject constructor(
    private val searchUseCase: SearchUseCase,
    private val locationsUseCase: LocationUseCase,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<MenuFavoritesAddPresenter.View>(View::class.java),
    TopBarTransitionListener,
    MenuFavoritesAddAdapter.Delegate,
    StreetNumberDialog.Delegate,
    EditFavoriteDialog.Delegate {

    interface View : MVPView {
        fun resultsChanged(results: List<FavoriteAddSearchResult>)
        fun showNumberPickerDialog(address: Address)
        fun showEditFavoriteDialog(address: Address)
        fun showAddFavoriteErrorSnack()
        fun navigateBack()
        fun showLoader(show: Boolean)
        fun enableInteraction(enable: Boolean)
        fun showAPIErrorSnack()
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<MenuFavoritesAddPresenter>

    /**
     * Holds the addresses from the most recent successful search. Rows carry only an id, so clicks
     * look up the full address here.
     */
    private var searchResultCache: List<Address> = emptyList()
    /**
     * Starts as an already-disposed handle, so the first search can call dispose without a null
     * check.
     */
    private var searchDisposable: Disposable = Disposables.disposed()

    override fun onTransitionStarted() {
        view.enableInteraction(false)
    }

    /**
     * Interaction is not re-enabled when the view was destroyed during the transition.
     */
    override fun onTransitionEnded(viewDestroyed: Boolean) {
        if (viewDestroyed) {
            return
        }
        view.enableInteraction(true)
    }

    init {
        // Requests a location refresh at construction so that latestPosition may be available when
        // the user searches.
        locationsUseCase.refreshLocation(LocationService.LocationPriority.BALANCED)
    }

    fun setSearchText(text: String) {
        // Text shorter than three characters, such as "ab", clears the list and sends no query.
        if (text.length < 3) {
            view.resultsChanged(emptyList())
            return
        }
        // Cancel old search
        searchDisposable.dispose()

        // Launch a new one
        val latestPosition = locationsUseCase.latestPosition
        // A known position selects the coordinate-based search; with no position, searchEverywhere
        // is used.
        val searchSingle = if (latestPosition != null) {
            searchUseCase.searchClosestToCoordinate(text, latestPosition)
        } else {
            searchUseCase.searchEverywhere(text)
        }
        view.enableInteraction(false)
        searchDisposable = addLifeCycleAwareSource(searchSingle,
            object : LifeCycleAwareSource.SingleSubscriber<List<Address>> {
                override fun subscribe(single: Single<List<Address>>): Single<List<Address>> {
                    // doFinally runs on success, error or disposal, so a search cancelled by a
                    // newer one still restores interaction.
                    return single.doFinally {
                        view.enableInteraction(true)
                    }.doOnSuccess { addresses ->
                        searchResultCache = addresses
                        // Each address becomes a row with its id, the getDescription(true, false)
                        // text, its city, whether it still needs a street number, and its type.
                        val format = addresses.map { address ->
                            FavoriteAddSearchResult(
                                address.id,
                                address.getDescription(true, false),
                                address.city,
                                address.needsAStreetNumber(),
                                address.addressType
                            )
                        }
                        view.resultsChanged(format)
                    }
                }
            })
    }

    override fun searchResultClicked(searchResult: FavoriteAddSearchResult) {
        // An id not found in the cache, for example after a newer search replaced it, makes the
        // click do nothing.
        val address =
            searchResultCache.firstOrNull { it.id == searchResult.id }?.clone() ?: return
        // Does this address need selecting street number?
        if (address.needsAStreetNumber()) {
            view.showNumberPickerDialog(address)
            return
        } else view.showEditFavoriteDialog(address)
    }

    /**
     * Once a street number has been added, the flow joins the same edit dialog used for addresses
     * that needed none.
     */
    override fun didAddStreetNumberOn(address: Address) {
        view.showEditFavoriteDialog(address)
    }

    override fun didClickUpdateFavorite(
        model: EditFavoriteDialog.FavoriteModel,
        scope: FavoriteAddress.Scope
    ) {
        // The scope maps to the label sent with FAVORITE_ADDED. This is tracked before the save is
        // attempted, so failed saves are counted as well.
        val type = when (scope) {
            FavoriteAddress.Scope.FAVORITE -> "fav"
            FavoriteAddress.Scope.HOME -> "home"
            FavoriteAddress.Scope.WORK -> "work"
        }
        AnalyticsManager.track(AnalyticsKey.FAVORITE_ADDED, type)
        view.showLoader(true)
        view.enableInteraction(false)
        // Details are fetched for the chosen address first, and addToFavorites receives that
        // fetched result rather than the dialog's address.
        val completable = searchUseCase.getDetails(model.address)
            .flatMapCompletable {
                searchUseCase.addToFavorites(it, scope)
            }
        addLifeCycleAwareSource(completable, object :
            LifeCycleAwareSource.CompletableSubscriber {
            override fun subscribe(completable: Completable): Completable {
                // The loader and interaction are restored whatever the outcome. An error shows a
                // snack and keeps the screen open, while completion navigates back.
                return completable.doFinally {
                    view.enableInteraction(true)
                    view.showLoader(false)
                }
                    .doOnError {
                        Inform.ignoreError(it)
                        view.showAPIErrorSnack()
                    }
                    .doOnComplete {
                        view.navigateBack()
                    }
            }
        })
    }

    override fun didCancelStreetNumberDialog() {
    }

    override fun didClickRemoveFavorite(model: EditFavoriteDialog.FavoriteModel) {
    }

}
