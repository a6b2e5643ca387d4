/*
 * Holds one payment method: id, type string, label, brand, last four digits, email, an optional
 * Notification and a default flag. Building from the API's PaymentType copies every field except
 * the default flag, which stays false until setIsDefault is called. Equality and hashing cover
 * every field including the flag, so two copies that differ only in their default status are
 * unequal. The type string is mapped through PaymentTypeType to decide whether a payment counts as
 * a BrainTree payment.
 */
package com.landavik.payment;

import com.landavik.api.entity.PaymentType;
import com.landavik.api.entity.PaymentTypeNotification;
import com.landavik.api.entity.PaymentTypeType;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

public class Payment {
    /**
     * Id given by the no-argument constructor, and therefore the id of the fallback that
     * PaymentsProvider.getDefaultPayment returns when no payment is marked default.
     */
    public static final int EMPTY_ID = -1;
    public static final int PAYINCAR_ID = 0;
    public static final int NO_DEFAULT = -2;
    @Setter @Getter private int id;
    @Setter @Getter private String type;
    @Setter @Getter private String label;
    @Setter @Getter private String brand;
    @Setter @Getter private String lastFour;
    @Setter @Getter private String emailAddress;
    @Setter @Getter private Notification notification;
    /**
     * Lombok names this getter isDefault(); the setter is written by hand below as setIsDefault.
     */
    @Getter private boolean isDefault;

    public Payment() {
        this.id = EMPTY_ID;
    }

    public Payment(@Nonnull PaymentType paymentType) {
        this.id = paymentType.getId();
        this.type = paymentType.getType();
        this.label = paymentType.getLabel();
        this.brand = paymentType.getBrand();
        this.lastFour = paymentType.getLastFour();
        this.emailAddress = paymentType.getEmailAddress();
        // A null API notification stays null, through fromApiModel.
        this.notification = Notification.fromApiModel(paymentType.getPaymentTypeNotification());
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isNotBrainTreePayment() {
        final PaymentTypeType paymentTypeType = PaymentTypeType.getPaymentTypeTypeFromString(getType());
        // True for pay in car, invoice or travel account types, or for any payment with id -1
        // whatever its type; for example, a card type with id -1 still counts as not BrainTree.
        return paymentTypeType == PaymentTypeType.PAY_IN_CAR ||
                getId() == Payment.EMPTY_ID ||
                PaymentTypeType.INVOICE == paymentTypeType ||
                PaymentTypeType.TRAVEL_ACCOUNT == paymentTypeType;
    }

    public boolean isBrainTreePayment() {
        // Exact negation, so every other type, including any string the mapping does not match,
        // counts as BrainTree.
        return !isNotBrainTreePayment();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof Payment)) return false;
        Payment payment = (Payment) o;
        // Null-safe comparison of each field, covering the same fields that hashCode folds in.
        return id == payment.id &&
                (type != null ? type.equals(payment.type) : payment.type == null) &&
                (label != null ? label.equals(payment.label) : payment.label == null) &&
                (brand != null ? brand.equals(payment.brand) : payment.brand == null) &&
                (lastFour != null ? lastFour.equals(payment.lastFour) : payment.lastFour == null) &&
                (emailAddress != null ? emailAddress.equals(payment.emailAddress) : payment.emailAddress == null) &&
                (notification != null ? notification.equals(payment.notification) : payment.notification == null) &&
                (isDefault == payment.isDefault);
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order. For example, id 5 with every
        // other field null and isDefault false gives 5·31^7 + 1237, wrapping in int arithmetic.
        return ((((((Integer.valueOf(id).hashCode() * 31 +
                (type != null ? type.hashCode() : 0)) * 31 +
                (label != null ? label.hashCode() : 0)) * 31 +
                (brand != null ? brand.hashCode() : 0)) * 31 +
                (lastFour != null ? lastFour.hashCode() : 0)) * 31 +
                (emailAddress != null ? emailAddress.hashCode() : 0)) * 31 +
                (notification != null ? notification.hashCode() : 0)) * 31 +
                Boolean.valueOf(isDefault).hashCode();
    }

    /**
     * Notice attached to a payment, copied from the API's PaymentTypeNotification: a level, a type
     * and days left.
     */
    public static class Notification {
        @Setter @Getter private String level;
        @Setter @Getter private String type;
        @Setter @Getter private int daysLeft;

        public Notification(String level, String type, int daysLeft) {
            this.level = level;
            this.type = type;
            this.daysLeft = daysLeft;
        }

        @Nullable
        static Notification fromApiModel(PaymentTypeNotification model) {
            return model == null ? null : new Notification(
                    model.getLevel(),
                    model.getType(),
                    model.getDaysLeft());
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) return false;
            if (!(o instanceof Notification)) return false;
            Notification notification = (Notification) o;
            return (level != null ? level.equals(notification.level) : notification.level == null) &&
                    (type != null ? type.equals(notification.type) : notification.type == null) &&
                    (daysLeft == notification.daysLeft);
        }

        @Override
        public int hashCode() {
            // Hashes type before level, the reverse of the order equals uses; equal objects still
            // hash the same because all three fields are included.
            return ((type != null ? type.hashCode() : 0) * 31 +
                    (level != null ? level.hashCode() : 0)) * 31 +
                    Integer.valueOf(daysLeft).hashCode();
        }

    }

}
