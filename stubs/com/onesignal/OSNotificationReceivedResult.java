package com.onesignal;

/**
 * Replacement for the push service's received result, handed to the extender.
 */
public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
