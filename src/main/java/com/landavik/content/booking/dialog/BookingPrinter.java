/*
 * Turns one booking into display-ready StringKey values for a booking summary. Most getters come
 * paired with a has-method, so a caller can check before reading. Raw values are wrapped with
 * fromValue, resource ids with fromId and named templates with fromKey. The multi-line getters
 * build a format string with one %s per entry and a matching argument array. Some getters assume
 * that their check has passed: getProductInformation and getOptionInformation read
 * booking.product() without a null check.
 */
package com.landavik.content.booking.dialog;

import android.text.TextUtils;

import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.OrderOption;
import com.landavik.booking.models.TripProduct;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.fleet.OptionType;
import com.landavik.fleet.SubProductType;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.resource.StringKey;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

class BookingPrinter {

    private final Booking booking;

    BookingPrinter(Booking booking) {
        this.booking = booking;
    }

    StringKey getBookingNumber() {
        return StringKey.fromValue(booking.publicOrderId());
    }

    public boolean hasTraveller() {
        ContactInfo contactInfo = booking.contactInfo();
        // Returns true exactly when the contact has a name, whether or not it has a phone number.
        return contactInfo.hasName() && contactInfo.hasPhoneNumber() || contactInfo.hasName();
    }

    StringKey getTraveller() {
        ContactInfo contactInfo = booking.contactInfo();
        StringBuilder travellerInformation = new StringBuilder(contactInfo.getFullName());

        // The phone line is added only when the nationally formatted number is non-empty. The
        // result is either "name" or "name", the platform line separator and the number.
        String formatPhoneNumber = PhoneNumbersHelper.formatPhoneNumberAsNational(contactInfo.getPhoneNumber());
        if (StringUtils.isNotEmpty(formatPhoneNumber)) {
            travellerInformation.append(System.lineSeparator());
            travellerInformation.append(formatPhoneNumber);
        }

        return StringKey.fromValue(travellerInformation.toString());
    }

    public boolean hasFlightNumber() {
        return booking.hasFlightNumber();
    }

    StringKey getFlightNumber() {
        return StringKey.fromValue(booking.flightNumber());
    }

    boolean hasVehicleIdentification() {
        return !TextUtils.isEmpty(BookingHelpers.getVehicleIdentification(booking));
    }

    boolean hasCompanyBrandName() {
        return !TextUtils.isEmpty(booking.deliveryCompanyShortName());
    }

    boolean hasVehicleManufacturer() {
        return !TextUtils.isEmpty(booking.deliveryCompanyInformation().getVehicleManufacturer());
    }

    /**
     * Picks the template by which parts exist: both manufacturer and identification give the
     * three-argument format, identification alone gives the registration message, manufacturer
     * alone gives the brand message, and neither gives the brand name alone. The company brand
     * name is passed in every case.
     */
    StringKey getCarId() {
        String companyBrandName = booking.deliveryCompanyShortName();
        String vehicleManufacturer = booking.deliveryCompanyInformation().getVehicleManufacturer();
        String vehicleIdentification = BookingHelpers.getVehicleIdentification(booking);
        StringKey carIdStringKey;
        if (!TextUtils.isEmpty(vehicleIdentification) && !TextUtils.isEmpty(vehicleManufacturer)) {
            carIdStringKey = StringKey.fromKey(
                    "booking_active_status_caronitsway_description_format",
                    StringKey.fromValue(companyBrandName),
                    StringKey.fromValue(vehicleManufacturer),
                    StringKey.fromValue(vehicleIdentification)
            );
        } else if (!TextUtils.isEmpty(vehicleIdentification)) {
            carIdStringKey = StringKey.fromKey(
                    "booking_active_status_registration_number_message",
                    StringKey.fromValue(companyBrandName),
                    StringKey.fromValue(vehicleIdentification)
            );
        } else if (!TextUtils.isEmpty(vehicleManufacturer)) {
            carIdStringKey = StringKey.fromKey(
                    "booking_active_status_car_brand_message",
                    StringKey.fromValue(companyBrandName),
                    StringKey.fromValue(vehicleManufacturer)
            );
        } else {
            carIdStringKey = StringKey.fromValue(companyBrandName);
        }

        return carIdStringKey;
    }

    boolean hasOrderAttributes() {
        return booking.options().getTripAttributes().size() != 0;
    }

    /**
     * Example: for attributes A, B and C where B has no name resource, the format becomes
     * "%s\n%s", with the names of A and C as its arguments. With no named attributes, both the
     * format and the argument list are empty.
     */
    StringKey getOrderAttributes() {
        List<TripAttribute> tripAttributes = booking.options().getTripAttributes();

        StringBuilder stringBuilder = new StringBuilder();
        List<StringKey> optionEnumKeys = new ArrayList<>();
        int carOptionNameId;
        for (int i = 0; i < tripAttributes.size(); i++) {
            carOptionNameId = CarOptionResources.getCarOptionsName(tripAttributes.get(i));

            // A result of 0 means no name resource, so that attribute gets neither a placeholder
            // nor an argument.
            if (carOptionNameId != 0) {
                // One placeholder per named attribute, joined by newlines.
                stringBuilder.append(optionEnumKeys.isEmpty() ? "%s" : "\n%s");
                optionEnumKeys.add(StringKey.fromId(carOptionNameId));
            }
        }

        return StringKey.fromValue(stringBuilder.toString(), optionEnumKeys.toArray(new StringKey[optionEnumKeys.size()]));
    }

    boolean hasCustomFieldInfo() {
        // Custom fields count only when the payment type needs payment info and at least one field
        // exists. Because of &&, the list is checked only when the first condition holds.
        return new PaymentDisplayModel(booking.paymentData()).requiresPaymentInfo() && getCustomFieldInfo().size() != 0;
    }

    List<CustomField> getCustomFieldInfo() {
        return booking.customFields();
    }

    boolean hasMessageToDriver() {
        return booking.messageToDriver() != null && !booking.messageToDriver().isEmpty();
    }

    StringKey getMessageToDriver() {
        return StringKey.fromValue(booking.messageToDriver());
    }

    public boolean hasProduct() {
        TripProduct tripProduct = booking.product();
        if (tripProduct == null)
            return false;

        // Both the product id and the sub-product id must be non-empty; isNotEmpty counts null as
        // empty.
        return StringUtils.isNotEmpty(booking.product().getProduct().getId())
                && StringUtils.isNotEmpty(booking.product().getSubProduct().getId());
    }

    StringKey getProductInformation() {
        // valueOf throws IllegalArgumentException when the sub-product id is not a SubProductType
        // constant name.
        return StringKey.fromId(SubProductType.valueOf(booking.product().getSubProduct().getId()).getTitle());
    }

    public boolean hasOptions() {
        if (booking.product() == null)
            return false;

        // This counts every option, including those that getValidOptionStringKeys leaves out.
        return !booking.product().getOptions().isEmpty();
    }

    StringKey getOptionInformation() {

        List<StringKey> optionStringKeys = getValidOptionStringKeys(booking.product().getOptions());
        // repeat joins n copies of "%s" with "\n" between them, so 3 valid options give
        // "%s\n%s\n%s". With no valid options, the format is empty and has no arguments.
        return StringKey.fromValue(StringUtils.repeat("%s", "\n", optionStringKeys.size()), optionStringKeys.toArray(new StringKey[optionStringKeys.size()]));
    }

    private List<StringKey> getValidOptionStringKeys(List<OrderOption> options) {
        List<StringKey> optionStringKeys = new ArrayList<>(options.size());
        for (OrderOption opt : options) {
            // validValue is checked before valueOf, so ids that are not OptionType names are
            // dropped instead of throwing.
            if (OptionType.validValue(opt.getId())) {
                optionStringKeys.add(StringKey.fromId(OptionType.valueOf(opt.getId()).getTitle()));
            }
        }
        return optionStringKeys;
    }
}
