/*
 * BookingError subtype for payment failures, built with a type alone or with a type plus a message
 * string.
 */
package com.landavik.booking;

/**
 * A booking failure caused by the payment; for ErrorMaxPriceExceeded the data is the server's
 * message.
 */
public class PaymentBookingError extends BookingError {

    private static final long serialVersionUID = 1L;

    public PaymentBookingError(Type type) {
        super(type);
    }

    public PaymentBookingError(Type type, String message) {
        super(type, message);
    }

    /**
     * Unchecked cast: if the error holds data that is not a String, this throws
     * ClassCastException.
     */
    public String maxPriceExceededMessage() {
        return (String) getData();
    }
}
