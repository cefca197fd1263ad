package com.onesignal;

import org.json.JSONObject;

/**
 * Replacement for the push service's payload: what one pushed message carries.
 */
public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
}
