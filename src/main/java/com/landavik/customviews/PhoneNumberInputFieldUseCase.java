/*
 * Decides how the phone field presents a numeric country code, and validates numbers.
 * setCountryCode stores the code and asks SupportedCountries for a match. A known country gets a
 * flag, a sample hint and region-based formatting. An unknown code gets a plain "+code" prefix
 * with no formatting or hint. The view is driven only through PhoneNumberView.
 */
package com.landavik.customviews;

import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.booking.dialog.SupportedCountries;
import com.landavik.content.booking.dialog.SupportedCountry;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class PhoneNumberInputFieldUseCase {

    private SupportedCountries supportedCountries;
    private PhoneNumberView phoneNumberView;
    private int countryCode;

    public PhoneNumberInputFieldUseCase(PhoneNumberView phoneNumberView, SupportedCountries supportedCountries) {
        this.phoneNumberView = phoneNumberView;
        this.supportedCountries = supportedCountries;
    }

    public void setCountryCode(final int countryCode) {
        this.countryCode = countryCode;
        // The code is stored before the lookup, so getCountryCode returns it even when no
        // supported country matches.
        SupportedCountry country = supportedCountries.getByCountryCode(countryCode);
        if (country != null) {
            phoneNumberView.displayCountryFlag(true);
            phoneNumberView.displayCountryCodeLabel(false);
            phoneNumberView.setCountryFlag(country.getFlagResKey());
            phoneNumberView.setPhoneNumberHint(country.getFormattedHintPhoneNumber());
            phoneNumberView.updatePhoneNumberInputCountryCode(country.getRegionCode());
        } else {
            phoneNumberView.displayCountryFlag(false);
            phoneNumberView.displayCountryCodeLabel(true);
            // Builds the visible prefix; a code of 47 becomes "+47".
            phoneNumberView.updateCountryCode(String.format(Locale.US, "+%s", countryCode));
            phoneNumberView.removePhoneNumberFormatting();
            phoneNumberView.removePhoneNumberHint();
        }
    }

    public int getCountryCode() {
        return countryCode;
    }

    /**
     * Parses with the code passed in, which can differ from the stored one, and leaves the
     * validity decision to PhoneNumbersHelper.
     */
    public boolean isValidPhoneNumber(final String phoneNumber, final int selectedCountryCode) {
        final Phonenumber.PhoneNumber parsedPhoneNumber = PhoneNumbersHelper.parsePhoneNumber(phoneNumber, selectedCountryCode);
        return PhoneNumbersHelper.isPhoneNumberValid(parsedPhoneNumber);
    }
}
