package com.landavik.util;

import com.landavik.booking.trip.TripPrice;

import java.text.DecimalFormat;
import java.util.Locale;

import timber.log.Timber;

public class BookingPriceFormatter {
    /**
     * Formats a price in the given payment currency.
     *
     * @param priceValue             The price to be formatted
     * @param currencyCode           The payment currency as specified in {@link TripPrice#getCurrency()}
     * @param clientCountryCode      The currency code of the country from where the booking is made.
     * @param isForcedCurrencyVisble Always show the currency code instead of the sign for SEK and NOK
     *
     * @return The formatted price:
     * <br>- If the currency is SEK, NOK or DKK the rounded price is shown with the currency sign when it matches
     * the client's currency, otherwise with the currency code; for SEK and NOK the code is always shown
     * when isForcedCurrencyVisble is set to true;
     * <br>- If the currency is set to EUR, it is always displayed with the currency sign, placed before the price
     * for English and after it otherwise
     * <br>- in all other cases the currency code will be shown
     */
    public static String formatPrice(double priceValue,
                                     String currencyCode,
                                     String clientCountryCode,
                                     boolean isForcedCurrencyVisble) {

        SupportedCurrency paymentCurrency = SupportedCurrency.from(currencyCode);

        // Fallback text "<amount> <code>", with up to two decimals and no trailing zeros, e.g.
        // 12.5 and "USD" give "12.5 USD"; returned unchanged for unknown or unhandled currencies.
        String formattedPrice = String.format(
                Locale.getDefault(),
                "%s %s",
                new DecimalFormat("#.##").format(priceValue),
                currencyCode);

        if (paymentCurrency == null) {
            Timber.e("Non-supported currency code provided: " + currencyCode);
            return formattedPrice;
        }

        // Only the EURO branch uses the language; clientCountryCode is matched as a currency code
        // to pick sign versus code for the kronor.
        SupportedLanguage locale = SupportedLanguage.fromLocale(Locale.getDefault());
        SupportedCurrency country = SupportedCurrency.from(clientCountryCode);

        long roundedPrice;

        switch (paymentCurrency) {
            case DANISH_KRONE:
                // DKK ignores isForcedCurrencyVisble: the sign shows whenever the client currency
                // is DKK, e.g. 99.6 gives "100" plus the sign.
                final boolean danishCurrency = (country == SupportedCurrency.DANISH_KRONE);
                // Math.round rounds half up, so 99.5 becomes 100; the int cast then truncates
                // values beyond the int range.
                roundedPrice = Math.round(priceValue);
                formattedPrice = String.format(
                        Locale.getDefault(),
                        "%s %s",
                        String.valueOf((int) roundedPrice),
                        danishCurrency ? SupportedCurrency.DANISH_KRONE.getSign() : SupportedCurrency.DANISH_KRONE.getCode());
                break;
            case EURO:
                final boolean euroCurrency = (locale == SupportedLanguage.English);
                formattedPrice = String.format(Locale.getDefault(),
                        euroCurrency ? "%2$s%1$s" : "%1$s %2$s",
                        new DecimalFormat("#.##").format(priceValue),
                        SupportedCurrency.EURO.getSign());
                break;
            case NORWEGIAN_KRONE:
                // The forced flag overrides a matching client currency, so the NOK code is shown
                // instead of the sign.
                final boolean norwegianCurrency = !isForcedCurrencyVisble && (country == SupportedCurrency.NORWEGIAN_KRONE);
                roundedPrice = Math.round(priceValue);
                formattedPrice = String.format(
                        Locale.getDefault(),
                        "%s %s",
                        String.valueOf((int) roundedPrice),
                        norwegianCurrency ? SupportedCurrency.NORWEGIAN_KRONE.getSign() : SupportedCurrency.NORWEGIAN_KRONE.getCode());
                break;
            case SWEDISH_KRONA:
                // Same rule as NOK: the sign appears only when not forced and the client currency
                // is SEK.
                final boolean swedishCurrency = !isForcedCurrencyVisble && (country == SupportedCurrency.SWEDISH_KRONA);
                roundedPrice = Math.round(priceValue);
                formattedPrice = String.format(
                        Locale.getDefault(),
                        "%s %s",
                        String.valueOf((int) roundedPrice),
                        swedishCurrency ? SupportedCurrency.SWEDISH_KRONA.getSign() : SupportedCurrency.SWEDISH_KRONA.getCode());
                break;
            default:
                Timber.e("Non-supported currency code provided: " + currencyCode);
        }

        return formattedPrice;
    }

    /**
     * Format trip total price.
     *
     * @param price                  {@link TripPrice} with price and currency to be used for formatting
     * @param clientCountryCode      The currency code of the country from where the booking is made.
     * @param isForcedCurrencyVisble Always show the currency code instead of the sign for SEK and NOK
     */
    public static String formatPrice(TripPrice price,
                                     String clientCountryCode,
                                     boolean isForcedCurrencyVisble) {

        // Converts the TripPrice amount to double, so very precise decimal values can lose
        // precision before formatting.
        return formatPrice(price.getPrice().doubleValue(),
                price.getCurrency(),
                clientCountryCode,
                isForcedCurrencyVisble);
    }
}
