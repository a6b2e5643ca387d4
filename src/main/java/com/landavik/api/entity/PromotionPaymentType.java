/*
 * One payment-type filter of a promotion, holding a type string and an optional brand.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionPaymentType implements Serializable, Cloneable {

    private static final long serialVersionUID = -7799416644564191928L;

    @SerializedName("Type")
    private String type;

    @SerializedName("Brand")
    private String brand;

    /**
     * An entry with neither field set matches anything. Otherwise the type must equal the
     * payment's raw type ignoring case, and external payments must also match the brand. Example:
     * a filter of "external" with "Visa" accepts an external payment branded "VISA" but rejects
     * one with a null brand.
     */
    public boolean paymentTypeIsEqualToPromotionPaymentType(PaymentType paymentType) {
        if (isEmpty())
            return true;
        if (paymentType == null)
            return false;

        boolean typeIsEqual = this.type.equalsIgnoreCase(paymentType.getType());
        boolean paymentTypeIsNotExternal = !paymentType.isPaymentTypeTypeExternal();
        boolean brandIsEqual = paymentType.getBrand() != null && this.brand != null && this.brand.equalsIgnoreCase(paymentType.getBrand());

        return typeIsEqual && (paymentTypeIsNotExternal || brandIsEqual);
    }

    private boolean isEmpty() {
        return (type == null && brand == null);
    }
}
