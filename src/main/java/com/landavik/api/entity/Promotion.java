/*
 * Gson-mapped promotion with a currency, discount and total amounts, an id, a type string and an
 * optional array of payment-type filters. The type string is parsed to PromotionType on the first
 * request and then cached. Only PAYMENT_TYPE promotions can match a payment method, which is
 * checked against each PromotionPaymentType filter in turn.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Promotion implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("DiscountAmount")
    private Double discountAmount;

    @SerializedName("PaymentTypes")
    private PromotionPaymentType[] paymentTypes;

    @SerializedName("Id")
    private String promotionId;

    @SerializedName("TotalAmount")
    private Double totalAmount;

    @SerializedName("Type")
    private String typeString;

    /**
     * Cache filled by getPromotionType. An UNKNOWN result is cached too, so the type string is
     * parsed at most once.
     */
    private PromotionType promotionType;

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public PromotionType getPromotionType() {
        if (promotionType == null) {
            promotionType = PromotionType.getPromotionTypeFromString(typeString);
        }
        return promotionType;
    }

    /**
     * A missing filter array rejects every payment type. A filter entry with neither type nor
     * brand accepts any payment type, including null.
     */
    public boolean paymentTypeIsValidForPromotion(PaymentType paymentType) {
        if (getPromotionType() != PromotionType.PAYMENT_TYPE ||
            paymentTypes == null)
            return false;

        for (PromotionPaymentType promotionPaymentType : paymentTypes) {
            if (promotionPaymentType.paymentTypeIsEqualToPromotionPaymentType(paymentType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a promotion that is not PAYMENT_TYPE this returns false before touching the array;
     * otherwise the array is iterated and must not be null.
     */
    public boolean paymentTypeArrayContainsPaymentTypeValidForPromotion(PaymentType[] paymentTypeArray) {
        if (getPromotionType() != PromotionType.PAYMENT_TYPE)
            return false;

        for (PaymentType paymentType : paymentTypeArray) {
            if (paymentTypeIsValidForPromotion(paymentType)) return true;
        }
        return false;
    }
}
