/*
 * Defines a booking custom field as an interface with a default validity rule and two
 * implementations. CustomFieldImpl holds a field's full definition and its stored value.
 * CustomFieldData wraps another field and replaces only its data, passing id, label, locked and
 * required through to the wrapped field. isValid always reads through getData, so for a
 * CustomFieldData it checks the replacement data, not the wrapped field's value.
 */
package com.landavik.booking;

import org.apache.commons.lang.StringUtils;

import javax.annotation.Nullable;

/**
 * A field the user's account asks to be filled in with a booking (e.g. a cost centre); its data is
 * sent with the booking.
 */
public interface CustomField {

    int getId();

    String getLabel();

    /**
     * May be null when the field has no value.
     */
    String getData();

    boolean isLocked();

    boolean isRequired();

    /**
     * A required field needs non-blank data; an optional one is always valid.
     */
    default boolean isValid() {
        // Example: required with data "  " is blank, so invalid; required with null is invalid;
        // not required with null is valid, because the first operand already returns true.
        return !isRequired() || !StringUtils.isBlank(getData());
    }

    /**
     * A field as defined for the user, with its stored value.
     */
    class CustomFieldImpl implements CustomField {

        private final int id;
        private final String label;
        @Nullable
        private final String value;
        private final boolean locked;
        private final boolean required;

        public CustomFieldImpl(int id, String label, @Nullable String value, boolean locked, boolean required) {
            this.id = id;
            this.label = label;
            this.value = value;
            this.locked = locked;
            this.required = required;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getData() {
            return value;
        }

        @Override
        public boolean isLocked() {
            return locked;
        }

        @Override
        public boolean isRequired() {
            return required;
        }
    }

    /**
     * A field with other data than its own, e.g. what was entered for one booking.
     */
    class CustomFieldData implements CustomField {

        /**
         * The wrapped field is asked on every call rather than copied, so its definition stays the
         * source for everything except data.
         */
        private final CustomField customField;
        @Nullable
        private final String data;

        public CustomFieldData(CustomField customField, @Nullable String data) {
            this.customField = customField;
            this.data = data;
        }

        @Override
        public int getId() {
            return customField.getId();
        }

        @Override
        public String getLabel() {
            return customField.getLabel();
        }

        @Override
        public String getData() {
            // Returns this wrapper's data even when null; it never falls back to the wrapped
            // field's value.
            return data;
        }

        @Override
        public boolean isLocked() {
            return customField.isLocked();
        }

        @Override
        public boolean isRequired() {
            return customField.isRequired();
        }
    }
}
