/*
 * Declares the contract for building the action rows of a booking card's details list. Each method
 * wraps a click listener, which may be null, into a DetailListItem, so callers depend on this
 * interface rather than on the resources an implementation picks.
 */
package com.landavik.content.booking.details.list.item

interface BookingCardDetailsListItemViewFactory {
    fun createDetailsActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem
        fun createEditTripActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem
        fun createCancelTripActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem
        fun createCallCustomerActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem
        fun createBookAgainActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem
        fun createBookReturnTripActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem
        fun createEmailTripDetailsActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem
        /**
         * Takes four separate listeners for one combined row, passed in the order details, cancel,
         * edit, options.
         */
        fun createActionBarListItem(detailsAction: DetailListItem.OnClickedListener?,
                                    cancelAction: DetailListItem.OnClickedListener?,
                                    editAction: DetailListItem.OnClickedListener?,
                                    optionsAction: DetailListItem.OnClickedListener?): DetailListItem
}
