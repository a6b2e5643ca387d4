/*
 * Exception carrying a fixed message for a missing email address.
 */
package com.landavik.payment.exceptions

internal class MissingEmailException : Exception("Missing email")
