/*
 * Checks text against one regular expression that must match the whole string; null is rejected.
 */
package com.landavik.legacy.validators;

import java.util.regex.Pattern;

/**
 * Accepts an address of the form local@domain.tld: no spaces, one '@', a dot in the domain and a
 * top-level domain of at least two letters.
 */
public class EmailValidator implements Validator {
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    @Override
    public boolean textIsValid(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
