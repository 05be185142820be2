/*
 * Stand-in for Google Play services' status (not served here).
 */
package com.google.android.gms.common.api;

public class Status {

    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
