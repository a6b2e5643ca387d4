package com.landavik.payment.model;

import com.landavik.R;

/**
 * Maps a payment's raw type and brand strings to fixed enums and picks the icon for each. Matching
 * ignores case. "external" is split into PAYPAL or CARD by the brand, the other known type strings
 * map one to one, and anything unrecognised, including a null type, becomes CASH. Brand is parsed
 * separately from the brand string, with aliases. Both type and brand are set to non-null values
 * on every constructor path, which lets PaymentDisplayModel switch on them directly.
 */
class PaymentMethodDisplayModel {

    private static final String EXTERNAL = "external";
    private static final String INVOICE = "invoice";
    private static final String TRAVEL_ACCOUNT = "travelaccount";

    private static final String NONE = "none";
    private static final String NO_DEFAULT = "no_default";

    private static final String PAYPAL = "paypal";

    private static final String AMEX = "amex";
    private static final String AMERICAN_EXPRESS = "american express";
    private static final String DINERS_CLUB = "diners club";
    private static final String MAESTRO = "maestro";
    private static final String MASTERCARD = "mastercard";
    private static final String UK_MAESTRO = "uk maestro";
    private static final String VISA = "visa";

    /**
     * Card network parsed from the brand string. UNKNOWN covers a null brand, "paypal" and any
     * unlisted name.
     */
    enum Brand {
        UNKNOWN,
        VISA,
        MASTERCARD,
        AMEX,
        DINERS_CLUB,
        MAESTRO;

        private static final String DISPLAY_STRING_VISA = "Visa";
        private static final String DISPLAY_STRING_MASTERCARD = "MasterCard";
        private static final String DISPLAY_STRING_AMEX = "AMEX";
        private static final String DISPLAY_STRING_DINERS_CLUB = "Diners Club";
        private static final String DISPLAY_STRING_MAESTRO = "Maestro";

        /**
         * Returns null for UNKNOWN, which the card title uses to fall back to a generic label.
         */
        String title() {
            switch (this) {
                case VISA:
                    return DISPLAY_STRING_VISA;
                case MASTERCARD:
                    return DISPLAY_STRING_MASTERCARD;
                case AMEX:
                    return DISPLAY_STRING_AMEX;
                case DINERS_CLUB:
                    return DISPLAY_STRING_DINERS_CLUB;
                case MAESTRO:
                    return DISPLAY_STRING_MAESTRO;
                default:
                    return null;
            }
        }

        int imageResource() {
            switch (this) {
                case VISA:
                    return R.drawable.payment_visa;
                case MASTERCARD:
                    return R.drawable.payment_mastercard;
                // Maestro reuses the Mastercard artwork, while Diners Club and UNKNOWN both get
                // the generic image.
                case MAESTRO:
                    return R.drawable.payment_mastercard;
                case AMEX:
                    return R.drawable.payment_amex;
                default:
                    return R.drawable.payment_unknown;
            }
        }
    }

    enum Type {
        CASH,
        CARD,
        PAYPAL,
        TRAVEL_ACCOUNT,
        INVOICE,
        NONE,
        NO_DEFAULT
    }

    Type type;
    Brand brand;

    static PaymentMethodDisplayModel payInCar() {
        return new PaymentMethodDisplayModel(null, null);
    }

    static PaymentMethodDisplayModel none() {
        return new PaymentMethodDisplayModel(Type.NONE);
    }

    static PaymentMethodDisplayModel noDefault() {
        return new PaymentMethodDisplayModel(Type.NO_DEFAULT);
    }

    /**
     * Used only for the NONE and NO_DEFAULT states, which carry no brand, so brand is set to
     * UNKNOWN rather than left null.
     */
    private PaymentMethodDisplayModel(Type type) {
        this.type = type;
        this.brand = Brand.UNKNOWN;
    }

    PaymentMethodDisplayModel(String rawType, String rawBrand) {
        if (rawType == null) {
            type = Type.CASH;
            brand = Brand.UNKNOWN;
            return;
        }

        switch (rawType.toLowerCase()) {
            case EXTERNAL:
                // For example, type "External" with brand "PayPal" gives PAYPAL, while "Visa" or a
                // null brand gives CARD.
                if (rawBrand != null && rawBrand.toLowerCase().equals(PAYPAL)) {
                    type = Type.PAYPAL;
                } else {
                    type = Type.CARD;
                }
                break;
            case INVOICE:
                type = Type.INVOICE;
                break;
            case TRAVEL_ACCOUNT:
                type = Type.TRAVEL_ACCOUNT;
                break;
            case NONE:
                type = Type.NONE;
                break;
            case NO_DEFAULT:
                type = Type.NO_DEFAULT;
                break;
            default:
                // We don't have a model state to represent this. Leverage CASH for now.
                type = Type.CASH;
        }

        // Runs for every type, so an invoice with a brand string still gets a brand, though only
        // CARD uses it for its icon. "American Express" and "amex" both give AMEX, and "UK
        // Maestro" gives MAESTRO.
        if (rawBrand != null) {
            switch (rawBrand.toLowerCase()) {
                case AMEX:
                case AMERICAN_EXPRESS:
                    brand = Brand.AMEX;
                    break;
                case DINERS_CLUB:
                    brand = Brand.DINERS_CLUB;
                    break;
                case MAESTRO:
                case UK_MAESTRO:
                    brand = Brand.MAESTRO;
                    break;
                case MASTERCARD:
                    brand = Brand.MASTERCARD;
                    break;
                case VISA:
                    brand = Brand.VISA;
                    break;
                default:
                    brand = Brand.UNKNOWN;
            }
        } else {
            brand = Brand.UNKNOWN;
        }
    }

    int imageResource() {
        switch (type) {
            case CARD:
                // Only cards vary by brand. Every other type has one fixed icon, and NONE and
                // NO_DEFAULT fall through to the unknown image.
                return brand.imageResource();
            case PAYPAL:
                return R.drawable.payment_paypal;
            case INVOICE:
            case TRAVEL_ACCOUNT:
                return R.drawable.payment_invoice;
            case CASH:
                return R.drawable.payment_car;
            default:
                return R.drawable.payment_unknown;
        }
    }
}
