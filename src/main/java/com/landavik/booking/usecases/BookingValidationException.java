/*
 * Signals a failed pre-send check as an unchecked exception whose message is exactly the Type
 * constant's name, so Type.valueOf on the message gives the type back.
 */
package com.landavik.booking.usecases;

/**
 * A booking order failed a check before it was sent; the message is the name of the failed check.
 */
class BookingValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    enum Type {
        INVALID_CONTACT_INFO,
        INVALID_INVOICE_DATA,
        NO_PAYMENT_METHOD,
        INVALID_FLIGHT_NUMBER,
        INVALID_PASSENGER_OPTIONS,
        WARNING_EXISTING_BOOKING
    }

    BookingValidationException(Type type) {
        super(type.name());
    }
}
