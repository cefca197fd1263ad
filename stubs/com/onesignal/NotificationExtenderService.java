/*
 * Parses the JSON push payload from the start intent into a result for the subclass's
 * onNotificationProcessing, then stops itself. displayNotification reads that stored result, so it
 * must run during that call. It posts the notification on a sound or silent channel according to
 * the shared sound flag.
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Replacement for the push service's notification extender. The pushed payload arrives as JSON in
 * the start intent's extra {@link #EXTRA_PAYLOAD}: {"id", "title", "body", "data": {...}}. It is
 * handed to {@link #onNotificationProcessing}; {@link #displayNotification} posts it, with sound as
 * {@link OneSignal#enableSound} last said, and a tap opens the app's launcher activity with the
 * additional data as extras.
 */
public abstract class NotificationExtenderService extends Service {

    public static final String EXTRA_PAYLOAD = "json_payload";
    static final String CHANNEL_SOUND = "push";
    static final String CHANNEL_SILENT = "push_silent";

    public static class OverrideSettings {
    }

    private OSNotificationReceivedResult currentResult;

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            JSONObject json = new JSONObject(intent.getStringExtra(EXTRA_PAYLOAD));
            OSNotificationPayload payload = new OSNotificationPayload();
            payload.notificationID = json.optString("id");
            payload.title = json.optString("title");
            payload.body = json.optString("body");
            JSONObject data = json.optJSONObject("data");
            payload.additionalData = data != null ? data : new JSONObject();
            currentResult = new OSNotificationReceivedResult();
            currentResult.payload = payload;
            onNotificationProcessing(currentResult);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * The settings argument is ignored in this stub, whereas the push service's own version
     * applies what it carries, such as a notification extender.
     */
    protected void displayNotification(OverrideSettings overrideSettings) {
        OSNotificationPayload payload = currentResult.payload;
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        Iterator<String> keys = payload.additionalData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            launch.putExtra(key, payload.additionalData.optString(key));
        }
        int notificationId = payload.notificationID.hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = OneSignal.soundEnabled ? CHANNEL_SOUND : CHANNEL_SILENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            if (!OneSignal.soundEnabled) {
                channel.setSound(null, null);
            }
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (OneSignal.soundEnabled) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        } else {
            builder.setSound(null);
        }
        manager.notify(notificationId, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
