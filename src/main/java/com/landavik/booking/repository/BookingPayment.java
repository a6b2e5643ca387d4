/*
 * Realm row that keeps a snapshot of a Payment for one booking. The package-private constructor
 * flattens the payment, including its optional notification, into plain columns. toPaymentData
 * builds a new Payment from those columns. The public no-argument constructor is there for Realm.
 */
package com.landavik.booking.repository;

import com.landavik.payment.Payment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm row for the payment of a booking, keyed by booking id like the delivery company row, so
 * re-saving a booking overwrites it. A null notificationDaysLeft means the payment has no
 * notification.
 */
public class BookingPayment extends RealmObject {

    @PrimaryKey
    String bookingId;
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

    public BookingPayment() {
    }

    BookingPayment(String bookingId, Payment payment) {
        this.bookingId = bookingId;
        // The payment's own id is a plain column; the key is the booking id, so the same payment
        // can appear in the rows of several bookings.
        id = payment.getId();
        type = payment.getType();
        label = payment.getLabel();
        brand = payment.getBrand();
        lastFour = payment.getLastFour();
        emailAddress = payment.getEmailAddress();
        Payment.Notification notification = payment.getNotification();
        // With no notification, the three notification columns stay null.
        if (notification != null) {
            notificationLevel = notification.getLevel();
            notificationType = notification.getType();
            notificationDaysLeft = notification.getDaysLeft();
        }
        isDefault = payment.isDefault();
    }

    Payment toPaymentData() {
        Payment payment = new Payment();
        payment.setId(id);
        payment.setType(type);
        payment.setLabel(label);
        payment.setBrand(brand);
        payment.setLastFour(lastFour);
        payment.setEmailAddress(emailAddress);
        // Only days left is checked. Example: a payment saved with notification (level, type, 3)
        // reads back with that notification, while one saved without reads back with none.
        if (notificationDaysLeft != null) {
            payment.setNotification(new Payment.Notification(notificationLevel, notificationType, notificationDaysLeft));
        }
        payment.setIsDefault(isDefault);
        return payment;
    }
}
