/*
 * Stand-in for rxlocation's StatusException: an error carrying a Google Play services Status.
 */
package com.patloew.rxlocation;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

    private final Status status;

    public StatusException(Status status) {
        super(status.toString());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
