/*
 * Supplies the concrete action rows for the booking details list. Each single-action method pairs
 * one fixed string resource and one fixed drawable resource with the caller's listener and returns
 * a DetailActionListItem, passing the listener through as given, null included. The action-bar
 * method instead builds a DetailActionBarListItem that holds all four listeners itself.
 */
package com.landavik.content.booking.details.list.item

import com.landavik.R

/**
 * Holds no state, so one instance can serve any number of lists, and every call constructs a new
 * item.
 */
class BookingCardDetailsListItemViewFactoryImpl : BookingCardDetailsListItemViewFactory {

    override fun createDetailsActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem {
        return DetailActionListItem(R.string.booking_active_showtripdetails, R.drawable.booking_card_details, action)
    }

    override fun createEditTripActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem {
        return DetailActionListItem(R.string.booking_active_edit_trip, R.drawable.booking_edit, action)
    }

    override fun createCancelTripActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem {
        return DetailActionListItem(R.string.booking_active_canceltrip, R.drawable.booking_card_cancel, action)
    }

    override fun createCallCustomerActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem {
        return DetailActionListItem(R.string.booking_active_callcustomerservice, R.drawable.booking_card_call, action)
    }

    override fun createBookAgainActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem {
        return DetailActionListItem(R.string.booking_active_booktripagain, R.drawable.booking_card_bookagain, action)
    }

    override fun createBookReturnTripActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem {
        return DetailActionListItem(R.string.booking_active_bookreturntrip, R.drawable.booking_card_bookreturn, action)
    }

    override fun createEmailTripDetailsActionListItem(action: DetailListItem.OnClickedListener?): DetailListItem {
        return DetailActionListItem(R.string.booking_active_emaildetails, R.drawable.booking_card_mail, action)
    }

    override fun createActionBarListItem(detailsAction: DetailListItem.OnClickedListener?,
                                         cancelAction: DetailListItem.OnClickedListener?,
                                         editAction: DetailListItem.OnClickedListener?,
                                         optionsAction: DetailListItem.OnClickedListener?): DetailListItem {
        // The item's constructor is positional, so the order here decides which listener each
        // button gets; optionsAction lands in the item's optionAction property.
        return DetailActionBarListItem(detailsAction, cancelAction, editAction, optionsAction)
    }

}
