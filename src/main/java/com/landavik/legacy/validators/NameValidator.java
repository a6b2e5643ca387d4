/*
 * Uses StringUtils.isNotBlank, so null, empty and all-whitespace text are rejected and any other
 * text passes.
 */
package com.landavik.legacy.validators;

import org.apache.commons.lang.StringUtils;

/**
 * A name is valid when it has at least one character that is not whitespace.
 */
public class NameValidator implements Validator {
    @Override
    public boolean textIsValid(String text) {
        return StringUtils.isNotBlank(text);
    }
}
