/*
 * Java serialization matches these fields by name and type. Renaming a field silently drops its
 * stored value; retyping it makes old data unreadable. Fields missing from a stream are left null.
 * The getters expose the values for conversion.
 */
package com.landavik.realm.migration;

import java.io.Serializable;

/**
 * Serializable copy of the oldest stored user, read back by MigrationSupportedInputStream and
 * turned into a UserNewModel.
 */
public class User implements Serializable {

    /**
     * Must equal the value in the stored stream, or reading fails with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String emailAddress;
    private String firstName;
    private String lastName;
    private String password;
    private String mobilePhoneNumber;
    private Boolean canPayInCar;
    private Integer defaultPaymentId;
    /**
     * Stays null when the stream has no such field.
     */
    private CustomField[] customFields;

    public Integer getId() {
        return id;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public Boolean getCanPayInCar() {
        return canPayInCar;
    }

    public Integer getDefaultPaymentId() {
        return defaultPaymentId;
    }

    public CustomField[] getCustomFields() {
        return customFields;
    }

    /**
     * A custom field as the old user kept it.
     */
    public static class CustomField implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Package-private so that the migration CustomField can copy these values without getters.
         */
        Integer id;
        String label;
        String value;
        Boolean locked;
        Boolean required;
    }
}
