/*
 * Declares the address search and favorites operations as Rx types. Searches and detail lookups
 * are Singles. Favorites can be read as a snapshot list or observed as a Flowable. Fetching or
 * changing favorites is a Completable that emits no value.
 */
package com.landavik.content.booking;

import com.landavik.api.entity.Address;
import com.landavik.location.Coordinate;
import com.landavik.network.FavoriteAddress;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Address search and the user's favorite addresses.
 */
public interface SearchUseCase {

    @Nonnull
    Single<List<Address>> searchEverywhere(@Nonnull String text);

    /**
     * Results are ranked by their distance to the coordinate.
     */
    @Nonnull
    Single<List<Address>> searchClosestToCoordinate(@Nonnull String text, @Nonnull Coordinate coordinate);

    /**
     * The full address, as the backend knows it, of a search result.
     */
    @Nonnull
    Single<Address> getDetails(@Nonnull Address address);

    /**
     * Like getDetails, but an address that already has a coordinate is returned as it is.
     */
    @Nonnull
    Single<Address> getDetailsIfNecessary(@Nonnull Address address);

    @Nonnull
    Flowable<List<FavoriteAddress>> favoriteAddressesStream();

    /**
     * The favorites as last fetched or changed.
     */
    @Nonnull
    List<FavoriteAddress> getFavorites();

    /**
     * Loads the favorites from the backend into the stream.
     */
    @Nonnull
    Completable fetchFavorites();

    @Nonnull
    Completable addToFavorites(@Nonnull Address address, @Nonnull FavoriteAddress.Scope scope);

    @Nonnull
    Completable updateFavorite(@Nonnull FavoriteAddress favoriteAddress, @Nonnull FavoriteAddress.Scope scope);

    /**
     * Takes the favorite's id, not the FavoriteAddress itself.
     */
    @Nonnull
    Completable removeFromFavorite(@Nonnull String favoriteId);
}
