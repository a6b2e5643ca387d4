/*
 * Holds title and subtitle text plus a flag for whether the progress bar is inverted, which
 * callers read only through invertedProgressBar().
 */
package com.landavik.content.booking.details.list.item

import com.landavik.content.booking.details.list.viewholder.DetailStatusViewHolder
import com.landavik.tools.factory.FactoryKey

@FactoryKey(value = DetailStatusViewHolder::class)
data class DetailStatusListItem(
    val title: String,
    val subtitle: String,
    private val invertedProgressBar: Boolean
) : DetailListItem {

    fun invertedProgressBar(): Boolean {
        return invertedProgressBar
    }

    override fun onBind(confirmItem: DetailListItem.Binder) {
        confirmItem.onBind(this)
    }

    override fun invalidate() {
    }

    override fun hasAction(): Boolean {
        return false
    }
}
