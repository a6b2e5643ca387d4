/*
 * Copies a User.CustomField field by field; because both classes are in the same package, it can
 * read that class's package-private fields.
 */
package com.landavik.realm.migration;

import java.io.Serializable;

/**
 * Serializable custom field of a UserNewModel.
 */
public class CustomField implements Serializable {

    /**
     * Fixed, so serialized copies stay readable after class changes.
     */
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String label;
    private String value;
    private Boolean locked;
    private Boolean required;

    public CustomField(User.CustomField customField) {
        this.id = customField.id;
        this.label = customField.label;
        this.value = customField.value;
        this.locked = customField.locked;
        this.required = customField.required;
    }
}
