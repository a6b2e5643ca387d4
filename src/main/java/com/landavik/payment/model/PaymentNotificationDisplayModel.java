/*
 * Reads a payment's notification into a type, a severity level and a days-left count. These are
 * used to tell whether a card has expired and to build its warning text. The raw notification is
 * kept so toNotification can hand back the same object.
 */
package com.landavik.payment.model;

import com.landavik.R;
import com.landavik.payment.Payment;
import com.landavik.util.Translate;

public class PaymentNotificationDisplayModel {

    public enum Type {
        NONE,
        UNKNOWN,
        PAYMENT_EXPIRATION
    }

    public enum Level {
        NONE,
        UNKNOWN,
        INFO,
        WARNING,
        ERROR
    }

    Type type;
    Level level;
    int daysLeft;

    private Payment.Notification rawData;

    /**
     * The defaults of NONE, NONE and -1 stay in place for a null notification. Only the type
     * string "paymentexpiration" and the levels info, warning and error are recognised, in any
     * case; other strings leave the defaults.
     */
    PaymentNotificationDisplayModel(Payment.Notification notification) {
        type = Type.NONE;
        level = Level.NONE;
        daysLeft = -1;

        rawData = notification;
        if (rawData != null) {
            if (rawData.getType() != null) {
                if (rawData.getType().equalsIgnoreCase("paymentexpiration")) {
                    type = Type.PAYMENT_EXPIRATION;
                }
            }

            if (rawData.getLevel() != null) {
                switch (rawData.getLevel().toLowerCase()) {
                    case "info":
                        level = Level.INFO;
                        break;
                    case "warning":
                        level = Level.WARNING;
                        break;
                    case "error":
                        level = Level.ERROR;
                        break;
                    default:
                        break;
                }
            }

            daysLeft = rawData.getDaysLeft();
        }
    }

    boolean isExpired() {
        // Both parts are needed: ERROR with 3 days left, or WARNING with 0, is not expired.
        return level == Level.ERROR && daysLeft == 0;
    }

    public String warningMessage(Translate translation) {
        switch (type) {
            case PAYMENT_EXPIRATION:
                if (isExpired()) {
                    return translation.fromId(R.string.payment_card_expired_warning);
                }
                // With daysLeft 5 the format string receives 5. A notification whose type is not
                // an expiration gives null.
                return translation.fromId(R.string.payment_card_expires_warning_format, daysLeft);
            case UNKNOWN:
            case NONE:
            default:
                return null;
        }
    }

    Payment.Notification toNotification() {
        return rawData;
    }

}
