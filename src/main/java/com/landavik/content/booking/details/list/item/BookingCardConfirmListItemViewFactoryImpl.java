/*
 * Builds the confirmation-card rows, each a DetailIconOptionListItem or
 * DetailVoucherOptionListItem holding an icon, a header string resource, optional secondary text
 * and a listener. The secondary text is derived from a voucher, a list of option names or contact
 * info, and is translated through the Translate instance given at construction. When there is
 * nothing to show, the secondary text stays null and the row shows only its header.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.R;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.booking.details.list.item.DetailListItem.OnClickedListener;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.fleet.OptionType;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

public class BookingCardConfirmListItemViewFactoryImpl implements BookingCardConfirmListItemViewFactory {

    /**
     * Only the three attributes put in the static block below have titles; the lookup in
     * getCarOptionsItem skips any other attribute, for which the map yields null.
     */
    private static final EnumMap<TripAttribute, Integer> TRIP_ATTRIBUTE_INTEGER_ENUM_MAP = new EnumMap<>(TripAttribute.class);

    private final Translate translate;

    public BookingCardConfirmListItemViewFactoryImpl(Translate translate) {
        this.translate = translate;
    }

    @Override
    public DetailListItem getVoucherListItem(OnClickedListener onClickedListener, Voucher voucher, ClientConfigEntity clientConfig) {
        // Without a voucher both stay null, and clientConfig is not read, so it may be null in
        // that case.
        String title = null;
        String information = null;
        if (voucher != null) {
            title = BookingPriceFormatter.formatPrice(voucher.getAmount(), voucher.getCurrency(), clientConfig.getDefaultCurrency(), false);
            String validity = JodaDateTimeFormatter.formatDateDefaultLocale(LandavikDateTimeFormatter.Formatter.FullDateWithoutTime, voucher.getValidity());
            // The expiry text embeds the validity date formatted as a full date without time in
            // the default locale.
            information = translate.fromId(R.string.menu_voucher_detail_expiry_text, validity);
        }

        return new DetailVoucherOptionListItem(R.drawable.booking_card_campaign, R.string.menu_voucher_header, title, information, onClickedListener);
    }

    @Override
    public DetailListItem getNewViaAddressActionListItem(@Nonnull OnClickedListener onClickedListener) {
        return new DetailIconOptionListItem(R.drawable.booking_card_via, R.string.booking_confirm_addviaadress, null, onClickedListener);
    }

    @Override
    public DetailListItem getOptionsItem(List<String> options, OnClickedListener onClickedListener) {
        String optionsText = null;
        // options must not be null; an empty list leaves optionsText null.
        if (!options.isEmpty()) {
            ArrayList<String> translatedOptions = new ArrayList<>(options.size());
            for (String option : options) {
                // valueOf needs the exact constant name and throws IllegalArgumentException for
                // any other string, unlike getCarOptionsItem, which skips unknown names. For
                // example, two valid names give their two translated titles joined as "A, B".
                OptionType optionType = OptionType.valueOf(option);
                int titleResId = optionType.getTitle();
                translatedOptions.add(translate.fromId(titleResId));
            }

            optionsText = StringUtils.join(translatedOptions, ", ");
        }
        return new DetailIconOptionListItem(R.drawable.booking_card_caroptions, R.string.booking_confirm_caroptions, optionsText, onClickedListener);
    }

    @Override
    public DetailListItem getCarOptionsItem(List<String> options, OnClickedListener onClickedListener) {
        String optionsText = null;
        if (!options.isEmpty()) {
            // Starting from an empty string means a non-empty list whose attributes all lack
            // titles yields "" rather than null.
            optionsText = "";
            for (String s : options) {
                TripAttribute tripAttribute = TripAttribute.getByName(s);
                Integer titleResId = TRIP_ATTRIBUTE_INTEGER_ENUM_MAP.get(tripAttribute);
                if (titleResId == null) {
                    continue;
                }
                String translatedValue = translate.fromId(titleResId);
                // The separator goes only between entries: a first title T1 gives "T1", and a
                // second gives "T1, T2".
                optionsText += (optionsText.isEmpty() ? "" : ", ") + translatedValue;
            }
        }
        return new DetailIconOptionListItem(R.drawable.booking_card_caroptions, R.string.booking_confirm_caroptions, optionsText, onClickedListener);
    }

    @Override
    public DetailListItem getRequiredInvoiceListOption(OnClickedListener onClickedListener) {
        return new DetailIconOptionListItem(R.drawable.booking_card_invoice, R.string.booking_confirm_invoice, null, onClickedListener);
    }

    @Override
    public DetailListItem getTravellerActionListItem(ContactInfo contactInfo, OnClickedListener onClickedListener) {
        String secondaryValue = null;
        // contactInfo must not be null; an empty one leaves the secondary text null.
        if (!contactInfo.isEmpty()) {
            // With a phone number the result is the full name, a comma and the number in national
            // format; without one it is the name alone.
            secondaryValue = contactInfo.hasPhoneNumber() ?
                    String.format(java.util.Locale.US,
                            "%s, %s",
                            contactInfo.getFullName(),
                            PhoneNumbersHelper.formatPhoneNumberAsNational(contactInfo.getPhoneNumber())) :
                    String.format(java.util.Locale.US, "%s", contactInfo.getFullName());
        }

        return new DetailIconOptionListItem(R.drawable.booking_card_traveler, R.string.booking_confirm_traveller, secondaryValue, onClickedListener);
    }

    static {

        TRIP_ATTRIBUTE_INTEGER_ENUM_MAP.put(TripAttribute.StationWagon, R.string.booking_caroptions_item_stationwagon);
        TRIP_ATTRIBUTE_INTEGER_ENUM_MAP.put(TripAttribute.EnvironmentallyFriendlyCar, R.string.booking_caroptions_item_environmentallyfriendlycar);
        TRIP_ATTRIBUTE_INTEGER_ENUM_MAP.put(TripAttribute.FossilFree, R.string.booking_caroptions_item_fossilfree);

    }

}
