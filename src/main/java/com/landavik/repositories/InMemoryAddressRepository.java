/*
 * Keeps the favorite-address list in memory as the one value replayed by a size-one processor. The
 * constructor seeds it with an empty list, so favoriteAddress() has a list before any setter runs.
 * Each mutator builds a new list from the current one, changes that copy and emits it, so the
 * repository never changes a list after emitting it. favoriteAddressesStream() passes each new
 * list on unless it equals the previous one.
 */
package com.landavik.repositories;

import com.landavik.network.FavoriteAddress;

import io.reactivex.Flowable;
import io.reactivex.processors.ReplayProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class InMemoryAddressRepository implements AddressRepository {

    private final ReplayProcessor<List<FavoriteAddress>> favoriteAddressSubject = ReplayProcessor.createWithSize(1);
    public InMemoryAddressRepository() {
        favoriteAddressSubject.onNext(Collections.emptyList());
    }

    @Nonnull
    @Override
    public Flowable<List<FavoriteAddress>> favoriteAddressesStream() {
        // distinctUntilChanged compares lists with equals, so a copy identical to the previous
        // list never reaches subscribers; removing an unknown id is one example.
        return favoriteAddressSubject.distinctUntilChanged();
    }

    @Nonnull
    @Override
    public List<FavoriteAddress> favoriteAddress() {
        return favoriteAddressSubject.getValue();
    }

    @Override
    public void setFavorites(@Nonnull List<FavoriteAddress> favoriteAddresses) {
        favoriteAddressSubject.onNext(new ArrayList<>(favoriteAddresses));
    }

    @Override
    public void addToFavorites(@Nonnull FavoriteAddress favoriteAddress) {
        List<FavoriteAddress> favoriteAddressList;
        if (favoriteAddressSubject.hasValue()) {
            favoriteAddressList = new ArrayList<>(favoriteAddressSubject.getValue());
        } else {
            favoriteAddressList = new ArrayList<>();
        }

        // Puts the newest entry first and does not check for duplicates: adding C to [A, B] emits
        // [C, A, B].
        favoriteAddressList.add(0, favoriteAddress);
        favoriteAddressSubject.onNext(favoriteAddressList);
    }

    @Override
    public void updateFavorite(@Nonnull FavoriteAddress favoriteAddress) {
        List<FavoriteAddress> favoriteAddressList;
        if (favoriteAddressSubject.hasValue()) {
            favoriteAddressList = new ArrayList<>(favoriteAddressSubject.getValue());
        } else {
            favoriteAddressList = new ArrayList<>();
        }

        // Only the first entry with a matching id is replaced. With no match, the unchanged copy
        // is emitted.
        for (int i = 0; i < favoriteAddressList.size(); i++) {
            if (favoriteAddressList.get(i).id().equals(favoriteAddress.id())) {
                favoriteAddressList.set(i, favoriteAddress);
                break;
            }
        }
        favoriteAddressSubject.onNext(favoriteAddressList);
    }

    @Override
    public void removeFromFavorites(@Nonnull String favoriteId) {
        List<FavoriteAddress> favoriteAddressList;
        if (favoriteAddressSubject.hasValue()) {
            favoriteAddressList = new ArrayList<>(favoriteAddressSubject.getValue());
        } else {
            return;
        }

        for (FavoriteAddress favoriteAddress : favoriteAddressList) {
            if (favoriteAddress.id().equals(favoriteId)) {
                // The break right after remove is needed, because continuing the for-each after
                // changing the list would throw ConcurrentModificationException.
                favoriteAddressList.remove(favoriteAddress);
                break;
            }
        }

        favoriteAddressSubject.onNext(favoriteAddressList);
    }

    @Override
    public void removeAllFavorites() {
        favoriteAddressSubject.onNext(Collections.emptyList());
    }
}
