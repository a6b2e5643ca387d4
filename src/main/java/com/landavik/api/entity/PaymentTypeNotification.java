/*
 * Notification attached to a payment type, holding a severity level string, a type string and a
 * count of days left. Severity comes from comparing the level against the two constants below,
 * ignoring case. So "ERROR" and "error" both count as an error, and any other level, including
 * null, is neither warning nor error.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentTypeNotification implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    @SerializedName("Level")
    private String level;

    @SerializedName("Type")
    private String type;

    @SerializedName("DaysLeft")
    private int daysLeft;

    public enum PaymentTypeNotificationProblemType {
        UNKNOWN,
        CARD_WILL_EXPIRE,
        CARD_HAS_EXPIRED
    }

    private static final String WARNING = "warning";
    private static final String ERROR   = "error";

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    /**
     * Package-private so that PaymentType.hasWarningOrError can call it.
     */
    boolean isWarningOrError() {
        return isError() || this.isWarning();
    }

    public boolean isError() {
        return ERROR.equalsIgnoreCase(level);
    }

    private boolean isWarning() {
        return WARNING.equalsIgnoreCase(level);
    }

    public PaymentTypeNotification(String level, String type, int daysLeft) {
        this.level    = level;
        this.type     = type;
        this.daysLeft = daysLeft;
    }

}
