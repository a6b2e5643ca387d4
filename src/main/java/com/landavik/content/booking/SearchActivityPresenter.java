/*
 * Drives an address search screen for a booking: it loads favorite and recently visited addresses,
 * sends typed text through a debounced remote search, and turns a chosen address into a screen
 * result or a favorite change on the View. setup must run first, because it stores the view and
 * the from, via and to stops, builds activeBookingLocations from them, and starts both the initial
 * load and the search subscription. Every favorite and recent list shown is filtered against
 * activeBookingLocations. An address that matches another stop's description, or lies within 200
 * metres of one, is hidden. Each async job keeps its own Disposable, and unsubscribe ends them
 * all.
 */
package com.landavik.content.booking;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.StreetNumberDialog;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.network.FavoriteAddress;
import com.landavik.trips.TripUseCase;
import com.landavik.util.MapsUtil;
import com.landavik.util.Pair;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.usecase.VoucherUseCase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.inject.Inject;

@PerActivity
public class SearchActivityPresenter
        implements FavoritesAndHistoryAdapter.Delegate, EditFavoriteDialog.Delegate, SearchAdapter.Delegate, StreetNumberDialog.Delegate {

    /**
     * Starts out disposed so that the isDisposed checks in fetchAddressData and the tap handlers
     * let the first request through. The other single Disposable fields below start the same way
     * for the same reason.
     */
    private Disposable addressesDisposable = Disposables.disposed();
    private Disposable searchDisposable = Disposables.disposed();
    private Disposable removeFromFavoritesDisposable = Disposables.disposed();
    private Disposable getDetailsDisposable = Disposables.disposed();
    private Disposable addVoucherDisposable = Disposables.disposed();
    /**
     * Holds the favorites list reloads started by updateFavorites.
     */
    private final CompositeDisposable updateFavoriteDisposable = new CompositeDisposable();
    /**
     * Holds the save and add requests started by didClickUpdateFavorite. Several of these can run
     * at once, unlike the single removal request.
     */
    private final CompositeDisposable updateFavoriteCompositeDisposable = new CompositeDisposable();
    /**
     * Receives raw search text from setSearchToSubject and feeds the pipeline built in
     * subscribeToSearch.
     */
    private final PublishSubject<String> searchSubject = PublishSubject.create();
    /**
     * The text must stay unchanged for this long before a search is sent.
     */
    private static final int SEARCH_INPUT_DEBOUNCE_TIMEOUT = 450; // ms
    /**
     * A query shorter than this gives an empty result without any request, so "ab" yields an empty
     * list.
     */
    private static final int MINIMUM_CHAR_REQUIRED_TO_SEARCH = 3;
    /**
     * A favorite or recent address closer than this to any active stop is hidden. A place 150 m
     * from the pickup is dropped, while one 250 m away stays.
     */
    private static final int MIN_DISTANCE_SHOW_ADDRESS_METERS = 200;

    private BookingLocation fromBookingLocation;
    private BookingLocation viaBookingLocation;
    private BookingLocation toBookingLocation;
    @Nonnull
    private final Map<BookingLocation.Type, BookingLocation> activeBookingLocations = new HashMap<>();
    /**
     * May be null, in which case searchFor searches everywhere instead of near this point.
     */
    private Coordinate searchLocation;
    @Nonnull
    private final SearchUseCase searchUseCase;
    @Nonnull
    private final TripUseCase tripUseCase;

    @Inject
    VoucherUseCase voucherUseCase;


    private View view;
    private boolean isFullScreenOnly;
    private boolean isFullScreen;
    /**
     * Holds the latest text from onSearchTextChanged, used for analytics and to decide whether
     * results are shown. It can differ from the debounced query that was actually searched.
     */
    private String searchKeyword = "";

    @Inject
    public SearchActivityPresenter(
            SearchUseCase searchUseCase,
            @Nonnull TripUseCase tripUseCase) {
        this.searchUseCase = searchUseCase;
        this.tripUseCase = tripUseCase;
    }

    // Lifecycle

    public void setup(
            View view,
            Coordinate searchLocation,
            BookingLocation fromBookingLocation,
            BookingLocation viaBookingLocation,
            BookingLocation toBookingLocation,
            boolean isFullScreenOnly,
            boolean isFullScreen) {

        this.view = view;
        this.searchLocation = searchLocation;
        this.fromBookingLocation = fromBookingLocation;
        this.viaBookingLocation = viaBookingLocation;
        this.toBookingLocation = toBookingLocation;
        this.isFullScreenOnly = isFullScreenOnly;
        this.isFullScreen = isFullScreen;

        // Must come after the fields above are set and before fetchAddressData, whose filters read
        // activeBookingLocations.
        initActiveBookingLocations();

        fetchAddressData();
        // Until this runs, text pushed into searchSubject has no subscriber and is dropped.
        subscribeToSearch();
    }

    public void unsubscribe() {
        // Disposing the two CompositeDisposables is final: anything added to them afterwards is
        // disposed at once, so favorite updates can't run on this presenter again.
        addressesDisposable.dispose();
        searchDisposable.dispose();
        removeFromFavoritesDisposable.dispose();
        getDetailsDisposable.dispose();
        updateFavoriteDisposable.dispose();
        updateFavoriteCompositeDisposable.dispose();
        addVoucherDisposable.dispose();
    }

    public void onSearchTextChanged(@Nonnull String keyword) {
        searchKeyword = keyword;
    }

    // Search

    void subscribeToSearch() {
        // Only the newest query counts. switchMap disposes a pending search when a new query
        // arrives. Inner errors are reported and replaced by an empty stream, so the outer
        // subscription survives and keeps listening. distinctUntilChanged drops a debounced query
        // equal to the last one, such as typing and then deleting a letter within 450 ms.
        searchDisposable =
                searchSubject.toFlowable(BackpressureStrategy.BUFFER)
                        .debounce(SEARCH_INPUT_DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .switchMap(query -> searchFor(query)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(this::onSearchResultsError)
                                .onErrorResumeNext(Flowable.<List<Address>>empty()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSearchResultsSuccess, this::onSearchResultsError);
    }

    public void setSearchToSubject(String searchText) {
        // Each call is one keystroke's text. The debounce in subscribeToSearch decides which of
        // these calls are actually searched.
        searchSubject.onNext(searchText);
    }

    // Data

    /**
     * This will set up required data.
     * Locations that are selected such as from, via, and to.
     */
    private void initActiveBookingLocations() {
        // Null stops are skipped, so the map only ever holds stops that exist.
        if (fromBookingLocation != null) {
            activeBookingLocations.put(BookingLocation.Type.FROM, fromBookingLocation);
        }
        if (viaBookingLocation != null) {
            activeBookingLocations.put(BookingLocation.Type.VIA, viaBookingLocation);
        }
        if (toBookingLocation != null) {
            activeBookingLocations.put(BookingLocation.Type.TO, toBookingLocation);
        }

        // The stop being edited is removed so that its own current address isn't hidden from the
        // lists. For example, when editing TO, only FROM and VIA still filter.
        BookingLocation.Type type = view.getBookingLocationType();
        if (type != null) {
            activeBookingLocations.remove(type);
        }
    }

    /**
     * Used to fetch initial favourite address and last visited address data.
     */
    private void fetchAddressData() {
        // Skips the load while an earlier load is still running.
        if (addressesDisposable.isDisposed()) {
            // zipWith waits for both lists, and then recents that match a favorite are removed so
            // that no address shows twice. Any error is passed to Inform::ignoreError, and neither
            // list is set.
            addressesDisposable =
                    getFilteredFavorites()
                            .zipWith(getFilteredRecents(), Pair::new)
                            .map(pair -> filterFavoritesFromRecents(pair.second, pair.first))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(pair -> {
                                view.setFavoritesData(pair.first);
                                view.setHistoryData(pair.second);
                            }, Inform::ignoreError);
        }
    }

    /**
     * Filters favorite addresses that are not used in the current booking.
     *
     * @return Filtered {@code Single} of non-booked favorite addresses
     */
    private Single<List<FavoriteAddress>> getFilteredFavorites() {
        // Reads only the first emission of the favorites stream, so the result is a one-shot
        // snapshot that doesn't follow later changes. Each favorite must pass both the description
        // check and the distance check.
        return searchUseCase.favoriteAddressesStream()
                .take(1)
                .flatMapIterable(i -> i)
                .filter(f -> filterUsedAddressDescription(f.getFullAddressDescription()))
                .filter(f -> filterNearbyLocations(f.location()))
                .toList()
                .doOnError(error ->
                        new ArrayList<>());
    }

    private void updateFavorites() {
        updateFavoriteDisposable.add(getFilteredFavorites()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorites -> view.setFavoritesData(favorites), Inform::ignoreError));
    }

    /**
     * Filters "recently visited" addresses that are not used in the current booking.
     *
     * @return Filtered {@code Single} of non-booked "last visited" addresses
     */
    private Single<List<Address>> getFilteredRecents() {
        // Flattens the last visited list and keeps the entries that pass both filters. Coordinates
        // for the distance check are built from each address's latitude and longitude.
        return tripUseCase
                .getLastVisitedAddresses()
                .flattenAsFlowable(a -> a)
                .filter(a -> filterUsedAddressDescription(a.getDescription()))
                .filter(a -> filterNearbyLocations(Coordinate.create(a.getLatitude(), a.getLongitude())))
                .toList()
                .doOnError(throwable ->
                        new ArrayList<>());
    }

    /**
     * Checks if description is displayed in other BookingLocation's.
     *
     * @return boolean
     */
    private boolean filterUsedAddressDescription(String currentDescription) {
        // A missing description counts as used, so such entries are hidden.
        if (currentDescription == null) {
            return false;
        }
        for (BookingLocation b : activeBookingLocations.values()) {
            if (b != null) {
                // The match is exact and case-sensitive, unlike in filterFavoritesFromRecents,
                // which ignores case.
                if (b.getAddressDescription().equals(currentDescription)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Filters Addresses that are too close to other addresses.
     *
     * @param coordinate coordinate to check, may be null
     * @return boolean
     */
    private boolean filterNearbyLocations(Coordinate coordinate) {

        // Without a coordinate there is nothing to compare against.
        if (coordinate == null) {
            return true;
        }

        for (BookingLocation b : activeBookingLocations.values()) {
            if (b != null) {
                // A single active stop within 200 m is enough to hide the address.
                if (MapsUtil.distanceBetween(coordinate, b.getLocation().getCoordinate()) < MIN_DISTANCE_SHOW_ADDRESS_METERS) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Filters "favorite" addresses out of the "last visited addresses"
     *
     * @param recents   - list of recent addresses
     * @param favorites - list of favorite addresses
     * @return {@code Pair} of the favorites and an unmodifiable {@code List<Address>} of the remaining recents
     */
    private Pair<List<FavoriteAddress>, List<Address>> filterFavoritesFromRecents(List<Address> recents, List<FavoriteAddress> favorites) {
        // Removes, in place, every recent whose description equals some favorite's full
        // description, ignoring case. For example, favorite "Main St 1" removes recent "main st
        // 1". The work is favorites times recents comparisons.
        for (int i = 0; i < favorites.size(); i++) {
            Iterator<Address> iterator = recents.iterator();
            while (iterator.hasNext()) {
                Address o = iterator.next();
                if (favorites.get(i).getFullAddressDescription().equalsIgnoreCase(o.getDescription())) {
                    iterator.remove();
                }
            }
        }

        return new Pair<>(favorites, Collections.unmodifiableList(recents));
    }

    private Pair<List<FavoriteAddress>, List<Address>> filterFavoritesFromSearchResults(List<Address> searchResults, List<FavoriteAddress> favorites) {
        // The LinkedHashMap keeps the remaining results in search order. In both maps, a repeated
        // description keeps the last address with that description.
        Map<String, Address> addresses = new LinkedHashMap<>();
        Map<String, Address> filterableAddresses = new HashMap<>();
        List<FavoriteAddress> actualFavoriteResultsList = new ArrayList<>();

        for (Address address : searchResults) {
            filterableAddresses.put(address.getDescription(false, true), address);
            addresses.put(address.getDescription(true, true), address);
        }

        for (FavoriteAddress favorite : favorites) {
            // Each favorite is matched by its national description against the results keyed the
            // same way.
            Address address = filterableAddresses.get(favorite.getNationalDescription());

            if (address != null) {
                // When both street numbers are known, the favorite is kept only if its number
                // starts with the searched number. A search for 1 keeps favorite 12 but not
                // favorite 21. If either number is missing, the favorite is kept.
                if (address.getStreetNumber() != null && favorite.streetNumber() != null) {
                    String searchStreetNr = String.valueOf(address.getStreetNumber());
                    String favoriteStreetNr = String.valueOf(favorite.streetNumber());
                    if (favoriteStreetNr.trim().startsWith(searchStreetNr)) {
                        actualFavoriteResultsList.add(favorite);
                    }
                } else {
                    actualFavoriteResultsList.add(favorite);
                }

                // Removes the result keyed by the favorite's full description from the display
                // map, whether or not the street number check kept the favorite.
                addresses.remove(favorite.getFullAddressDescription());
            }
        }
        // Returns the matching favorites together with a fresh list of the remaining results.
        return new Pair<>(actualFavoriteResultsList, new ArrayList<>(addresses.values()));
    }

    private void onSearchResultsSuccess(List<Address> addresses) {
        // An empty result is still shown, after the keyword is logged.
        if (addresses.isEmpty()) {
            AnalyticsManager.track(AnalyticsKey.NO_RESULTS, searchKeyword);
        }
        view.showLoadingBar(false);
        // Uses the current text rather than the searched query, so results are hidden once the
        // field holds fewer than three characters.
        view.showSearch(searchKeyword.length() >= MINIMUM_CHAR_REQUIRED_TO_SEARCH);

        Pair<List<FavoriteAddress>, List<Address>> searchFavorites =
                filterFavoritesFromSearchResults(addresses, searchUseCase.getFavorites());

        view.setSearchResults(searchFavorites.first, searchFavorites.second);
    }

    private void onSearchResultsError(Throwable throwable) {
        // Clears both result lists before reporting the error.
        view.setSearchResults(new ArrayList<>(), new ArrayList<>());
        view.presentGeneralError(throwable);
    }

    private Flowable<List<Address>> searchFor(@Nonnull String query) {
        int queryLength = query.length();
        if (queryLength < MINIMUM_CHAR_REQUIRED_TO_SEARCH) {
            // This empty list still reaches onSearchResultsSuccess, so it is logged as a search
            // with no results.
            return Flowable.just(new ArrayList<>());
        }
        // defer reads searchLocation when the search is subscribed, not when the Flowable is
        // built.
        return Flowable.defer(() -> {
            Coordinate location = searchLocation;
            if (location != null) {
                return searchUseCase.searchClosestToCoordinate(query, location).toFlowable();
            }
            return searchUseCase.searchEverywhere(query).toFlowable();
        });
    }

    // Actions

    public void didClickSearchField() {
        setFullScreen(true);
    }

    /**
     * In full screen, a full-screen-only screen closes with a cancel and any other screen
     * collapses. When not in full screen, the click expands the screen just like a tap on the
     * search field.
     */
    public void didClickSearchFieldLeftButton() {
        if (isFullScreen) {
            if (isFullScreenOnly) {
                view.finishWithCancel(ClosingAction.LEFT_BUTTON_CLICKED);
            } else {
                setFullScreen(false);
            }
        } else {
            didClickSearchField();
        }
    }

    public void didClickBackButton() {
        // Back collapses only a screen that is allowed to collapse. In every other state it closes
        // the screen with LEFT_BUTTON_CLICKED.
        if (isFullScreen && !isFullScreenOnly) {
            setFullScreen(false);
        } else {
            view.finishWithCancel(ClosingAction.LEFT_BUTTON_CLICKED);
        }
    }

    // UI state

    private void setFullScreen(boolean isFullScreen) {
        // Skips the view call when the state is unchanged.
        if (this.isFullScreen == isFullScreen) {
            return;
        }
        this.isFullScreen = isFullScreen;
        view.setFullscreen(isFullScreen);
    }

    /**
     * Updates an existing favorite, or adds the selected address as a new favorite, with the given scope.
     *
     * @param model Dialog model to be saved
     * @param type Scope/type of favorite selected
     */
    @Override
    public void didClickUpdateFavorite(EditFavoriteDialog.FavoriteModel model, FavoriteAddress.Scope type) {

        // An existing favorite is refetched, rebuilt from the fetched details with the new scope,
        // and saved. A plain address is fetched and added as a new favorite. Any other model type
        // does nothing. On success, updateFavorites reloads the list. On failure, the item leaves
        // its updating state and the error is shown.
        if (model instanceof EditFavoriteDialog.FavoriteModel.Favorite) {
            FavoriteAddress faveAddress = ((EditFavoriteDialog.FavoriteModel.Favorite) model).getFavoriteAddress();
            view.setFavoriteIsUpdating(faveAddress.toAddress());
            switch (type) {
                case WORK:
                    AnalyticsManager.track(AnalyticsKey.FAVORITE_CHANGE,
                            "work");
                    break;
                case HOME:
                    AnalyticsManager.track(AnalyticsKey.FAVORITE_CHANGE,
                            "home");
                    break;
                // Falls through to default, which only breaks.
                case FAVORITE:
                    AnalyticsManager.track(AnalyticsKey.FAVORITE_CHANGE,
                            "fav");
                default:
                    break;
            }
            // The saved favorite is built by fromAddressDetails from the fetched details and the
            // chosen scope.
            updateFavoriteCompositeDisposable.add(searchUseCase.getDetails(faveAddress.toAddress())
                    .map(details -> faveAddress.fromAddressDetails(details, type))
                    .flatMapCompletable(favoriteAddress ->
                            searchUseCase.updateFavorite(favoriteAddress, type)
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateFavorites,
                            throwable -> onUpdatingFavoritesFailed(model, throwable)));
        } else if (model instanceof EditFavoriteDialog.FavoriteModel.Entity) {

            EditFavoriteDialog.FavoriteModel.Entity e = (EditFavoriteDialog.FavoriteModel.Entity) model;

            Address address = e.getEntity();
            view.setFavoriteIsUpdating(e.getEntity());
            switch (type) {
                case WORK:
                    AnalyticsManager.track(AnalyticsKey.FAVORITE_ADDED,
                            "work");
                    break;
                case HOME:
                    AnalyticsManager.track(AnalyticsKey.FAVORITE_ADDED,
                            "home");
                    break;
                case FAVORITE:
                    AnalyticsManager.track(AnalyticsKey.FAVORITE_ADDED,
                            "fav");
                default:
                    break;
            }
            // addToFavorites receives the fetched details, not the tapped address.
            updateFavoriteCompositeDisposable.add(searchUseCase.getDetails(address)
                    .flatMapCompletable(a -> searchUseCase.addToFavorites(a, type))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateFavorites
                            , throwable -> onUpdatingFavoritesFailed(model, throwable)));
        }
    }

    private void onUpdatingFavoritesFailed(EditFavoriteDialog.FavoriteModel model, Throwable throwable) {
        // Takes the item out of its updating state and then shows the error.
        view.setFavoriteIsNotUpdating(model.getAddress());
        view.presentGeneralError(throwable);
    }

    @Override
    public void didClickRemoveFavorite(EditFavoriteDialog.FavoriteModel model) {
        view.setFavoriteIsUpdating(model.getAddress());
        // Only one removal runs at a time. A tap while a removal is pending sends no request.
        if (removeFromFavoritesDisposable.isDisposed()) {
            removeFromFavoritesDisposable =
                    searchUseCase.removeFromFavorite(model.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::updateFavorites,
                                    throwable -> onUpdatingFavoritesFailed(model, throwable));
        }
    }

    @Override
    public void didTapFavoriteOrHistoryItem(@Nonnull SearchItem item) {
        // Ignores taps while a detail lookup is running, so finishWithResult is reached once per
        // lookup.
        if (!getDetailsDisposable.isDisposed()) {
            return;
        }
        if (item.isFavorite())
            AnalyticsManager.track(AnalyticsKey.SELECT_FAV, searchKeyword);
        else
            AnalyticsManager.track(AnalyticsKey.SELECT_RECENT, searchKeyword);

        // The address from getDetailsIfNecessary becomes the screen's result. Errors go to
        // presentGeneralError instead.
        getDetailsDisposable = searchUseCase.getDetailsIfNecessary(item.getAddress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::finishWithResult, view::presentGeneralError);
    }

    @Override
    public void didTapFavoriteButton(SearchItem item) {
        // A favorite opens the favorite editor, and any other item opens the address editor.
        if (item.isFavorite()) {
            view.editFavorite(item.getFavoriteAddress());
        } else {
            view.editAddress(item.getAddress());
        }

    }

    @Override
    public void didTapShowMoreFavoritesButton(boolean showAll) {
        // Logged both when showing more favorites and when showing fewer.
        AnalyticsManager.track(AnalyticsKey.MORE_FAV);
        view.setShowAllFavorites(showAll);
    }

    @Override
    public void didTapSearchAddress(Address address) {
        AnalyticsManager.track(AnalyticsKey.SELECT_ADDRESS, searchKeyword);
        // An address that needs a street number opens the street number dialog instead of starting
        // a lookup.
        if (address.needsAStreetNumber()) {
            AnalyticsManager.track(AnalyticsKey.STREETNO_OPEN);
            view.showStreetNumberDialog(address);
        } else {
            if (!getDetailsDisposable.isDisposed()) {
                return;
            }
            view.showNetworkLoader();
            // doFinally hides the loader after success, after an error, or on disposal.
            getDetailsDisposable = searchUseCase.getDetailsIfNecessary(address)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(view::hideNetworkLoader)
                    .subscribe(view::finishWithResult, view::presentGeneralError);
        }
    }

    @Override
    public void didAddStreetNumberOn(Address address) {
        // Checked before the analytics event, so a repeated confirm during a lookup is neither
        // logged nor sent.
        if (!getDetailsDisposable.isDisposed()) {
            return;
        }

        AnalyticsManager.track(AnalyticsKey.STREETNO_CONFIRM);
        view.showNetworkLoader();
        getDetailsDisposable = searchUseCase.getDetailsIfNecessary(address)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideNetworkLoader)
                .subscribe(view::finishWithResult, view::presentGeneralError);
    }

    public void handleVoucherCode(String voucherCode) {
        // Errors are passed to Inform::ignoreError, so the view only hears about success.
        addVoucherDisposable = voucherUseCase.addVoucherCode(voucherCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onVoucherAddedSuccess, Inform::ignoreError);
    }

    @Override
    public void didCancelStreetNumberDialog() {
        AnalyticsManager.track(AnalyticsKey.STREETNO_CANCEL);
    }

    // Inner / nested

    public interface View {
        /**
         * This will return the type of {@link com.landavik.booking.BookingLocation}.
         * Does not have to be present.
         *
         * @return BookingLocation.Type
         */
        BookingLocation.Type getBookingLocationType();

        void showLoadingBar(boolean isVisible);

        void showStreetNumberDialog(@Nonnull Address address);

        void setFullscreen(boolean fullscreen);

        void setSearchResults(List<FavoriteAddress> favorites, List<Address> results);

        void setFavoritesData(List<FavoriteAddress> favorites);

        void setHistoryData(List<Address> addresses);

        void finishWithResult(Address address);

        void finishWithCancel(ClosingAction cancel);

        void showSearch(boolean showSearch);

        void setShowAllFavorites(boolean showAllFavorites);

        void setFavoriteIsUpdating(Address address);

        void setFavoriteIsNotUpdating(Address address);

        void showNetworkLoader();

        void hideNetworkLoader();

        void editFavorite(@Nonnull FavoriteAddress favoriteAddress);

        void editAddress(@Nonnull Address address);

        void onVoucherAddedSuccess(Voucher voucher);

        void presentGeneralError(Throwable throwable);
    }

    /**
     * Passed to finishWithCancel. This presenter only uses LEFT_BUTTON_CLICKED.
     */
    public enum ClosingAction {
        LEFT_BUTTON_CLICKED,
        RIGHT_BUTTON_CLICKED,
        DRAG_DOWN
    }
}
