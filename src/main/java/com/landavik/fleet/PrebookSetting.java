/*
 * Holds a prebooking fee and a threshold in minutes. Fleet.getPreBookingFeeAmount reads the fee's
 * amount.
 */
package com.landavik.fleet;

public class PrebookSetting {
    private final Fee fee;
    private final int thresholdInMinutes;

    public PrebookSetting(Fee fee, int thresholdInMinutes) {
        this.fee = fee;
        this.thresholdInMinutes = thresholdInMinutes;
    }

    public Fee getFee() {
        return this.fee;
    }

    public int getThresholdInMinutes() {
        return this.thresholdInMinutes;
    }
}
