/*
 * Describes one stored payment method as read by Gson: a raw type string, brand, label, id, last
 * four digits, email and an optional notification. The raw type string is mapped to
 * PaymentTypeType on every query. The is* helpers classify the method from that enum together with
 * the brand. paymentTypesEqual compares two possibly-null instances through equalsDeep, which
 * looks only at id, type and label.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentType implements Serializable, Cloneable {

    private static final long serialVersionUID = 6608107832796006359L;

    @SerializedName("Brand")
    private String brand;

    @SerializedName("EmailAddress")
    private String emailAddress;

    @SerializedName("LastFour")
    private String lastFour;

    @SerializedName("Notification")
    private PaymentTypeNotification paymentTypeNotification;

    @SerializedName("Type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Recomputed on each call. A null type maps to PAY_IN_CAR, and an unrecognised type also falls
     * back to PAY_IN_CAR after a console warning.
     */
    public PaymentTypeType getPaymentTypeType() {
        return PaymentTypeType.getPaymentTypeTypeFromString(type);
    }

    @SerializedName("Label")
    private String label;

    /**
     * Boxed so that an absent id stays null; setId takes a primitive int, so it cannot set the id
     * back to null.
     */
    @SerializedName("Id")
    private Integer id;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public PaymentTypeNotification getPaymentTypeNotification() {
        return paymentTypeNotification;
    }

    public void setPaymentTypeNotification(PaymentTypeNotification paymentTypeNotification) {
        this.paymentTypeNotification = paymentTypeNotification;
    }

    /**
     * Compares only label, id and type. The six early checks reject any field that is null on one
     * side and set on the other. After them, each pair is either both null or both set, so the
     * final expression treats both-null as a match and otherwise uses case-sensitive equals.
     * Example: ids 5 and 5, types "invoice" and "invoice" and two null labels give true; types
     * "invoice" and "Invoice" give false.
     */
    boolean equalsDeep(PaymentType other) {
        if (this == other) return true;
        else if (other == null) return false;
        else if (this.getId() == null && other.getId() != null) return false;
        else if (this.getType() == null && other.getType() != null) return false;
        else if (other.getId() == null && this.getId() != null) return false;
        else if (other.getType() == null && this.getType() != null) return false;
        else if (other.getLabel() == null && this.getLabel() != null) return false;
        else if (this.getLabel() == null && other.getLabel() != null) return false;
        else return ((other.getLabel() == null || this.getLabel() == null || this.getLabel().equals(other.getLabel())) &&
                       (other.getId() == null || this.getId() == null || this.getId().equals(other.getId())) &&
                       (other.getType() == null || this.getType() == null || this.getType().equals(other.getType())));
    }

    /**
     * PayPal is recognised by its brand, ignoring case, and only when the type maps to
     * EXTERNAL_PROVIDER, which covers both the external and braintree strings.
     */
    public boolean isPayPalAccount() {
        return (getPaymentTypeType() == PaymentTypeType.EXTERNAL_PROVIDER && 
                getBrand() != null && 
                getBrand().toLowerCase().equals("paypal"));
    }

    /**
     * Any external method with a non-null brand other than paypal counts as a card here. Types
     * that map to CREDIT_CARD or CREDIT_CARD_PREPAID return false, as does a null brand.
     */
    public boolean isCreditCard() {
        return (getPaymentTypeType() == PaymentTypeType.EXTERNAL_PROVIDER &&
                getBrand() != null &&
                !getBrand().toLowerCase().equals("paypal"));
    }

    public boolean isInvoice() {
        return (getPaymentTypeType() == PaymentTypeType.INVOICE);
    }

    public boolean isTravelAccount() {
        return (getPaymentTypeType() == PaymentTypeType.TRAVEL_ACCOUNT);
    }

    public boolean isPaymentTypeTypeExternal() {
        return (getPaymentTypeType() == PaymentTypeType.EXTERNAL_PROVIDER);
    }

    /**
     * Both notification checks return false when no notification is attached.
     */
    public boolean hasWarningOrError() {
        return paymentTypeNotification != null && paymentTypeNotification.isWarningOrError();
    }

    public boolean hasError() {
        return paymentTypeNotification != null && paymentTypeNotification.isError();
    }

    /**
     * Two nulls count as equal and a null against a non-null does not; otherwise equalsDeep
     * decides.
     */
    public static boolean paymentTypesEqual(PaymentType paymentType1, PaymentType paymentType2) {
        if (paymentType1 == null) {
            return !(paymentType2 != null);
        } else {
            return (paymentType2 != null && paymentType1.equalsDeep(paymentType2));
        }
    }
}
