/*
 * Holds the title, subtitle and the from, via and to address text for a pre-booked trip row. As a
 * data class, two items with equal text compare equal; it holds no listener, so hasAction is false
 * and invalidate is empty.
 */
package com.landavik.content.booking.details.list.item

import com.landavik.content.booking.details.list.viewholder.DetailPreBookedViewHolder
import com.landavik.tools.factory.FactoryKey

@FactoryKey(value = DetailPreBookedViewHolder::class)
data class DetailPreBookedListItem(val title: String,
                                   val subtitle: String,
                                   val fromAddress: String,
                                   val viaAddress: String,
                                   val toAddress: String) : DetailListItem {

    override fun onBind(confirmItem: DetailListItem.Binder) {
        confirmItem.onBind(this)
    }

    override fun invalidate() {
    }

    override fun hasAction(): Boolean {
        return false
    }
}
