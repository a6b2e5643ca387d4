/*
 * Stand-in for Braintree's UserCanceledException: the user left a payment flow without finishing.
 */
package com.braintreepayments.api;

public class UserCanceledException extends Exception {

    UserCanceledException(String message) {
        super(message);
    }
}
