/*
 * Declares how callers read the user's custom fields and check them against a booking's values.
 * The two map methods differ in what drives the result: the user's own fields or the map's
 * entries. Both accept a null map. The remaining checks return only a boolean.
 */
package com.landavik.payment;

import com.landavik.booking.CustomField;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The user's custom fields (invoice data such as a cost centre) and the values a booking gives
 * them, keyed by field id.
 */
public interface CustomFieldsUseCase {

    /**
     * Every field of the user, with its value from the map where there is one.
     */
    @Nonnull
    List<CustomField> getCustomFieldsWith(@Nullable Map<Integer, String> valuesMap);

    /**
     * One field per entry of the map.
     */
    @Nonnull
    List<CustomField> getCustomFieldsFrom(@Nullable Map<Integer, String> valuesMap);

    @Nonnull
    List<CustomField> getCustomFields();

    boolean validateRequiredPaymentData(@Nullable Map<Integer, String> customFieldsValueMap);

    boolean hasRequiredPaymentInfo();

    boolean requiresPaymentDataFrom(Payment selectedPayment);
}
