/*
 * Defines the common shape of the booking details rows and the visitor that binds them to views. A
 * row's onBind hands itself to a Binder by calling binder.onBind(this), so the compiler picks the
 * overload for that row's own type and one Binder can handle each row kind without casts. Adding a
 * row type means adding a matching overload to Binder.
 */
package com.landavik.content.booking.details.list.item

import android.view.View

interface DetailListItem {
    interface Binder {
        fun onBind(confirmItem: DetailSimpleListItem)
        fun onBind(confirmItem: DetailInfoWithCallSupportButtonListItem)
        fun onBind(confirmItem: DetailIconOptionListItem)
        fun onBind(confirmItem: DetailActionListItem)
        fun onBind(confirmItem: DetailOrderProductOptionItem)
        fun onBind(confirmItem: DetailRouteListItem)
        fun onBind(confirmItem: DetailWhenListItem)
        fun onBind(confirmItem: DetailPassengersListItem)
        fun onBind(confirmItem: DetailPriceListItem)
        fun onBind(confirmItem: DetailDiscountListItem)
        fun onBind(confirmItem: DetailVoucherOptionListItem)
        fun onBind(confirmItem: DetailPreBookedListItem)
        fun onBind(confirmItem: DetailRatingStatusListItem)
        fun onBind(confirmItem: DetailEditBookingListItem)
        fun onBind(confirmItem: DetailStatusListItem)
        fun onBind(confirmItem: DetailActionBarListItem)
        fun onBind(confirmItem: DetailSearchingNewCarListItem)
        fun onBind(confirmItem: DetailCarAssignedListItem)
    }

    fun interface OnClickedListener {
        fun onClick()
    }

    interface OnCallSupportClickListener {
        fun onCallSupportClicked()
    }

    interface OnRatingClickListener {
        fun onRatingClicked(rating: Int, sharedElement: View)
    }

    fun onBind(itemViewHolder: Binder)

    /**
     * Rows that hold no listeners implement this as a no-op.
     */
    fun invalidate()

    fun hasAction(): Boolean
}
