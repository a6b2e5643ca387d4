/*
 * Realm row for one stored Payment. The constructor flattens the payment and its optional
 * notification into columns, and toPayment builds a new Payment from them. The two setters change
 * a stored row's label and default flag in place. The public no-argument constructor is there for
 * Realm.
 */
package com.landavik.booking.repository;

import com.landavik.payment.Payment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm row for one stored payment, keyed by the payment id. A notification is kept in three
 * fields; a null notificationDaysLeft means the payment has none.
 */
public class RealmPayment extends RealmObject {

    @PrimaryKey
    int id;
    String type;
    String label;
    String brand;
    String lastFour;
    String emailAddress;
    String notificationLevel;
    String notificationType;
    Integer notificationDaysLeft;
    boolean isDefault;

    public RealmPayment() {
    }

    public RealmPayment(Payment payment) {
        id = payment.getId();
        type = payment.getType();
        label = payment.getLabel();
        brand = payment.getBrand();
        lastFour = payment.getLastFour();
        emailAddress = payment.getEmailAddress();
        Payment.Notification notification = payment.getNotification();
        // With no notification, all three notification columns stay null.
        if (notification != null) {
            notificationLevel = notification.getLevel();
            notificationType = notification.getType();
            notificationDaysLeft = notification.getDaysLeft();
        }
        isDefault = payment.isDefault();
    }

    public Payment toPayment() {
        Payment payment = new Payment();
        payment.setId(id);
        payment.setType(type);
        payment.setLabel(label);
        payment.setBrand(brand);
        payment.setLastFour(lastFour);
        payment.setEmailAddress(emailAddress);
        // Example: a payment saved with days left 5 reads back with a notification, while one
        // saved without reads back with none; only days left decides.
        if (notificationDaysLeft != null) {
            payment.setNotification(new Payment.Notification(notificationLevel, notificationType, notificationDaysLeft));
        }
        payment.setIsDefault(isDefault);
        return payment;
    }

    /**
     * Changes only this column; every other stored value is left as it was.
     */
    public void realmSet$label(String label) {
        this.label = label;
    }

    public void realmSet$isDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
