/*
 * Serves address search, address details and the user's favorites for booking by putting a
 * ClientApi for all network calls in front of an AddressRepository that holds favorites locally.
 * Search and detail methods return the backend's Singles unchanged. Favorite reads come only from
 * the repository. Each favorite change calls the backend first and then updates the repository
 * from the backend's answer in a side effect. Nothing runs until a caller subscribes to the
 * returned Completable, and a backend error ends the chain before the repository is touched.
 */
package com.landavik.booking;

import com.landavik.api.entity.Address;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.location.Coordinate;
import com.landavik.network.ClientApi;
import com.landavik.network.FavoriteAddress;
import com.landavik.repositories.AddressRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Searches addresses on the backend and keeps the favorites in the address repository: every
 * change the backend accepts is applied to the repository, so its stream shows it.
 */
public class BackendBackedSearchUseCase implements SearchUseCase {

    /**
     * Local home of the favorites; getFavorites and favoriteAddressesStream read only from here
     * and never call the backend.
     */
    private final AddressRepository addressRepository;
    private final ClientApi clientApi;

    @Inject
    public BackendBackedSearchUseCase(AddressRepository addressRepository, ClientApi clientApi) {
        this.addressRepository = addressRepository;
        this.clientApi = clientApi;
    }

    @Nonnull
    @Override
    public Single<List<Address>> searchEverywhere(@Nonnull String text) {
        return clientApi.findAddress(text);
    }

    @Nonnull
    @Override
    public Single<List<Address>> searchClosestToCoordinate(@Nonnull String text, @Nonnull Coordinate coordinate) {
        return clientApi.findAddress(text, coordinate);
    }

    @Nonnull
    @Override
    public Single<Address> getDetails(@Nonnull Address address) {
        return clientApi.getAddressDetails(address);
    }

    @Nonnull
    @Override
    public Single<Address> getDetailsIfNecessary(@Nonnull Address address) {
        // Search results come without a coordinate (read as 0,0); favorites and recent addresses
        // have one.
        if (Coordinate.create(address.getLatitude(), address.getLongitude()).isValid()) {
            // The address already has a usable position, so no request is made and the Single
            // emits it at once.
            return Single.just(address);
        }
        // Otherwise the full address is fetched, which costs one backend request.
        return getDetails(address);
    }

    @Nonnull
    @Override
    public Flowable<List<FavoriteAddress>> favoriteAddressesStream() {
        return addressRepository.favoriteAddressesStream();
    }

    @Nonnull
    @Override
    public List<FavoriteAddress> getFavorites() {
        return addressRepository.favoriteAddress();
    }

    @Nonnull
    @Override
    public Completable fetchFavorites() {
        // Replaces the whole local list with the server's list, and only after a successful fetch;
        // on error the repository keeps what it had. ignoreElement drops the list, so callers read
        // it back from the repository.
        return clientApi.getFavorites()
                .doOnSuccess(addressRepository::setFavorites)
                .ignoreElement();
    }

    @Nonnull
    @Override
    public Completable addToFavorites(@Nonnull Address address, @Nonnull FavoriteAddress.Scope scope) {
        // The repository receives the favorite the server returned, not the address passed in, so
        // it stores the server's version.
        return clientApi.addFavorite(address, scope)
                .doOnSuccess(addressRepository::addToFavorites)
                .ignoreElement();
    }

    @Nonnull
    @Override
    public Completable updateFavorite(@Nonnull FavoriteAddress favoriteAddress, @Nonnull FavoriteAddress.Scope scope) {
        return clientApi.updateFavorite(favoriteAddress, scope)
                .doOnSuccess(addressRepository::updateFavorite)
                .ignoreElement();
    }

    @Nonnull
    @Override
    public Completable removeFromFavorite(@Nonnull String favoriteId) {
        // removeFavorite yields no value, so doOnComplete is used; the local entry is removed by
        // the same id only after the server call completes.
        return clientApi.removeFavorite(favoriteId)
                .doOnComplete(() -> addressRepository.removeFromFavorites(favoriteId));
    }
}
