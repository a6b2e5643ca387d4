/*
 * Contract for building the optional rows of a booking confirmation card. Each method returns a
 * single DetailListItem wired to the given click listener, with any secondary text derived from
 * the other arguments.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.booking.ContactInfo;
import com.landavik.content.booking.details.list.item.DetailListItem.OnClickedListener;
import com.landavik.user.ClientConfigEntity;
import com.landavik.vouchers.Voucher;

import java.util.List;

public interface BookingCardConfirmListItemViewFactory {

    DetailListItem getVoucherListItem(OnClickedListener onClickedListener, Voucher voucher, ClientConfigEntity clientConfig);

    DetailListItem getNewViaAddressActionListItem(OnClickedListener onClickedListener);

    /**
     * Options arrive as plain names; implementations turn them into displayed titles.
     */
    DetailListItem getCarOptionsItem(List<String> options, OnClickedListener onClickedListener);

    DetailListItem getOptionsItem(List<String> options, OnClickedListener onClickedListener);

    DetailListItem getRequiredInvoiceListOption(OnClickedListener onClickedListener);

    DetailListItem getTravellerActionListItem(ContactInfo contactInfo, OnClickedListener onClickedListener);

}
