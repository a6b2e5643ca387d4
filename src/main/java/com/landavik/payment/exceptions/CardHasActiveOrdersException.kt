package com.landavik.payment.exceptions

/**
 * The server refused to delete a payment method that active bookings still use.
 */
class CardHasActiveOrdersException(message: String) : Exception(message)
