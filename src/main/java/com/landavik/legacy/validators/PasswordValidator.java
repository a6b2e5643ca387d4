/*
 * Accepts a password only when it has more than five characters; blank input, including null,
 * passes only if the constructor flag allows it.
 */
package com.landavik.legacy.validators;

import org.apache.commons.lang.StringUtils;

public class PasswordValidator implements Validator {
    private final boolean allowBlankPassword;

    public PasswordValidator(boolean allowBlankPassword) {
        this.allowBlankPassword = allowBlankPassword;
    }

    @Override
    public boolean textIsValid(String text) {
        if (StringUtils.isBlank(text)) {
            return allowBlankPassword;
        }
        return text.length() > 5;
    }
}
