/*
 * Supplies the current user's custom fields and merges them with entered values keyed by field id.
 * getCustomFieldsWith starts from the user's fields and attaches values where they exist.
 * getCustomFieldsFrom starts from the value map and attaches each value to a matching field, or to
 * a placeholder when none matches. Validation and the payment-requirement checks build on these
 * lookups, and every call reads the user again through the lazily obtained use case.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.CustomField;
import com.landavik.nullability.Nullability;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.Payment;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ApplicationStateCustomFields implements CustomFieldsUseCase {

    /**
     * Dagger's Lazy defers creating UserUseCase until the first get() call and returns that same
     * instance afterwards.
     */
    private final Lazy<UserUseCase> userUseCase;

    public ApplicationStateCustomFields(@Nonnull final Lazy<UserUseCase> userUseCase) {
        this.userUseCase = userUseCase;
    }

    @Override
    @Nonnull
    public List<CustomField> getCustomFieldsWith(@Nullable Map<Integer, String> valuesMap) {
        // A null map is treated as empty, so every field comes back without a value.
        final Map<Integer, String> idToCustomFieldValues = Nullability.valueOrDefault(valuesMap, new HashMap<Integer, String>());
        final List<CustomField> customFieldData = new ArrayList<>();
        final List<CustomField> customFields = getCustomFields();
        // The output follows the user's field order, and map entries whose ids match no field are
        // ignored. For example, fields {1, 2} with map {2:"X", 9:"Y"} give [field 1, field 2 with
        // "X"].
        for (CustomField customField : customFields) {
            final String value = idToCustomFieldValues.get(customField.getId());
            if (value == null) {
                customFieldData.add(customField);
            } else {
                customFieldData.add(new CustomField.CustomFieldData(customField, value));
            }
        }
        return customFieldData;
    }

    @Override
    @Nonnull
    public List<CustomField> getCustomFieldsFrom(@Nullable Map<Integer, String> valuesMap) {
        final Map<Integer, String> idToCustomFieldValues = Nullability.valueOrDefault(valuesMap, new HashMap<Integer, String>());
        final List<CustomField> customFieldData = new ArrayList<>();
        final List<CustomField> customFields = getCustomFields();
        // The output follows the map's iteration order, and every entry produces exactly one
        // result. Entries are not filtered against the user's fields, unlike getCustomFieldsWith.
        for (Map.Entry<Integer, String> entry : idToCustomFieldValues.entrySet()) {
            CustomField customField = null;
            for(final CustomField cf : customFields) {
                // This is a linear search, and the first field with an equal id wins.
                if (entry.getKey().equals(cf.getId())) {
                    customField = cf;
                    break;
                }
            }
            if (customField == null) {
                // An unknown id gets a placeholder field built from the id and its decimal text,
                // so key 9 yields a field labelled "9".
                customField = new CustomField.CustomFieldImpl(entry.getKey(), Integer.toString(entry.getKey()), "", false, false);
            }
            customFieldData.add(new CustomField.CustomFieldData(customField, entry.getValue()));
        }
        return customFieldData;
    }

    @Override
    @Nonnull
    public List<CustomField> getCustomFields() {
        final UserEntity user = userUseCase.get().requireUser();
        // A null field list from the user becomes a new empty list, so callers never receive null.
        if (user.getCustomFields() == null) {
            return new ArrayList<>();
        }
        return user.getCustomFields();
    }

    @Override
    public boolean validateRequiredPaymentData(@Nullable Map<Integer, String> customFieldsValueMap) {
        // Fields with no entered value are checked as well. The loop stops at the first invalid
        // field, and an empty field list yields true.
        for (CustomField customField : getCustomFieldsWith(customFieldsValueMap)) {
            if (!customField.isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasRequiredPaymentInfo() {
        // True whenever the user has at least one custom field, whatever values have been entered.
        return !getCustomFields().isEmpty();
    }

    @Override
    public boolean requiresPaymentDataFrom(final Payment selectedPayment) {
        // The && short-circuits, so no PaymentDisplayModel is built when the user has no custom
        // fields.
        return  hasRequiredPaymentInfo() && new PaymentDisplayModel(selectedPayment).requiresPaymentInfo();
    }
}
