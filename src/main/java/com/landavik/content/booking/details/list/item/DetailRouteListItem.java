/*
 * Holds the ordered list of addresses shown in one route row, each with its title, text lines,
 * indicator icon and optional listeners. Every address goes through addItem, which looks up icon
 * and default title by location type from the resource factory. The row itself reports no action;
 * clicks are handled per AddressItem, and invalidate() clears each address's main click listener.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.viewholder.DetailRouteViewHolder;
import com.landavik.tools.factory.FactoryKey;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@FactoryKey(DetailRouteViewHolder.class)
public class DetailRouteListItem implements DetailListItem {

    @Nonnull
    private final BookingLocationResourceFactory resourceFactory;

    private final List<AddressItem> addressItemList = new ArrayList<>();

    public DetailRouteListItem(@Nonnull final BookingLocationResourceFactory resourceFactory) {
        this.resourceFactory = resourceFactory;
    }

    /**
     * Returns the live list, in insertion order, not a copy.
     */
    public List<AddressItem> getAddressItemList() {
        return addressItemList;
    }

    /**
     * An empty title falls back to the resource's pick-detail title for the location type. The
     * location's title becomes the address line and its subtitle the city line.
     */
    public void addItem(@Nonnull BookingLocation bookingLocation, @Nullable OnClickedListener onClickedListener,
                        @Nonnull final String title, @Nullable OnClickedListener onLocationDetailClickedListener, boolean showLocalTimeLabel) {
        final BookingLocationResourceFactory.Resource resource = resourceFactory.getResource(bookingLocation.getType());

        addressItemList.add(new AddressItem(title.isEmpty() ? resource.getPickDetailTitle() : title,
                onLocationDetailClickedListener,
                bookingLocation.getLocation().getTitle(),
                bookingLocation.getLocation().getSubtitle(),
                resource.getBookingIndicatorResId(),
                showLocalTimeLabel,
                onClickedListener
        ));
    }

    /**
     * Confirm rows always use the resource's default title and never show the local time label.
     */
    public void addConfirmItem(@Nonnull BookingLocation bookingLocation, @Nullable OnClickedListener onClickedListener, @Nullable OnClickedListener onLocationDetailClickedListener) {
        addItem(bookingLocation, onClickedListener,"", onLocationDetailClickedListener, false);
    }

    /**
     * Detail rows take an explicit title and never get a location-detail listener.
     */
    public void addDetailItem(@Nonnull BookingLocation bookingLocation, boolean showLocalTimeLabel, @Nonnull final String title, @Nullable OnClickedListener onClickedListener) {
        addItem(bookingLocation, onClickedListener, title, null, showLocalTimeLabel);
    }

    @Override
    public boolean hasAction() {
        return false;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }

    /**
     * Only each address's main click listener is cleared; the location-detail listener is final
     * and stays active.
     */
    @Override
    public void invalidate() {
        for (AddressItem addressItem : addressItemList) {
            addressItem.invalidate();
        }
    }

    /**
     * One address in the route; both click methods do nothing when their listener is absent.
     */
    public static class AddressItem {
        @Nonnull private final String address;
        @Nonnull private final String city;
        @Nonnull private final String title;
        @Nonnull private final Integer indicatorId;
        @Nullable private final OnClickedListener onLocationDetailClickedListener;

        @Nullable private OnClickedListener onClickedListener;
        private final boolean showLocalTimeLabel;

        public AddressItem(@Nonnull final String title,
                           @Nullable OnClickedListener onLocationDetailClickedListener, @Nonnull final String address,
                           @Nonnull final String city,
                           @Nonnull final Integer indicatorId,
                           final boolean showLocalTimeLabel,
                           @Nullable OnClickedListener onClickedListener) {
            this.address = address;
            this.city = city;
            this.indicatorId = indicatorId;
            this.title = title;
            this.onLocationDetailClickedListener = onLocationDetailClickedListener;
            this.showLocalTimeLabel = showLocalTimeLabel;
            this.onClickedListener = onClickedListener;
        }

        @Nonnull
        public Integer getIndicatorId() {
            return indicatorId;
        }

        @Nonnull
        public String getTitle() {
            return title;
        }

        public boolean hasLocationDetailAction() {
            return onLocationDetailClickedListener != null;
        }

        public void doOnLocationDetailClick() {
            if (onLocationDetailClickedListener != null) {
                onLocationDetailClickedListener.onClick();
            }
        }

        @Nonnull
        public String getAddress() {
            return address;
        }

        @Nonnull
        public String getCity() {
            return city;
        }

        public boolean getIsLocalTime() {
            return showLocalTimeLabel;
        }

        public boolean hasAction() {
            return onClickedListener != null;
        }

        public void doOnClick() {
            if (onClickedListener != null) {
                onClickedListener.onClick();
            }
        }

        public void invalidate() {
            this.onClickedListener = null;
        }
    }
}
