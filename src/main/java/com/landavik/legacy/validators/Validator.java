/*
 * One yes-or-no check on text; both implementations shown reject null.
 */
package com.landavik.legacy.validators;

public interface Validator {
    boolean textIsValid(String text);
}
