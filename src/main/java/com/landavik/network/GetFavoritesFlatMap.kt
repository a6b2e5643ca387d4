/*
 * Converts a list of favorite JSON models, one at a time through GetFavoritesConvert, into a
 * Single of the converted results.
 */
package com.landavik.network

import io.reactivex.Flowable
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object GetFavoritesFlatMap : Function<List<FavoriteAddressJsonModel>, SingleSource<out List<FavoriteAddress>>> {

    override fun apply(it: List<FavoriteAddressJsonModel>): SingleSource<out List<FavoriteAddress>> {
        // Order is kept, an empty input gives an empty list, and a single failed conversion fails
        // the whole Single.
        return Flowable.fromIterable(it)
                .map(GetFavoritesConvert)
                .toList()
    }
}
