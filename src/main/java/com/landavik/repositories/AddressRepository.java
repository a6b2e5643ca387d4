package com.landavik.repositories;

import com.landavik.network.FavoriteAddress;

import io.reactivex.Flowable;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Stores favorite addresses.
 */

public interface AddressRepository  {
    /**
     * Stream containing the favorite addresses.
     *
     * @return Stream containing the favorite addresses.
     */
    @Nonnull
    Flowable<List<FavoriteAddress>> favoriteAddressesStream();

    /**
     * Current favorite addresses.
     *
     * @return Current favorite addresses.
     */
    @Nonnull
    List<FavoriteAddress> favoriteAddress();
    /**
     * Sets all favorite addresses.
     *
     * @param favoriteAddresses Favorite addresses.
     */
    void setFavorites(@Nonnull List<FavoriteAddress> favoriteAddresses);

    /**
     * Adds a new favorite.
     *
     * @param favoriteAddress New favorite.
     */
    void addToFavorites(@Nonnull FavoriteAddress favoriteAddress);

    /**
     * Updates a favorite.
     *
     * @param favoriteAddress Favorite.
     */
    void updateFavorite(@Nonnull FavoriteAddress favoriteAddress);

    /**
     * Removes a favorite.
     *
     * @param favoriteId Favorite id.
     */
    void removeFromFavorites(@Nonnull String favoriteId);

    /**
     * Removes all favorite addresses.
     */
    void removeAllFavorites();
}
