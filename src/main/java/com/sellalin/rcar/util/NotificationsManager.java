/*
 * Posts silent notifications that can't be cleared by the user, and cancels them by id.
 * Instantiate must run before GetInstance, which returns null until then; each Instantiate call
 * replaces the shared instance. CreateNotification builds the notification and, on Android O and
 * later, registers a silent high-importance channel under the given id. It then posts the
 * notification under a random id, which it returns, and records the builder. Dispose cancels by
 * that id and drops the builder.
 */
package com.sellalin.rcar.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sellalin.rcar.R;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public class NotificationsManager {

    private Context _context;
    private NotificationManager _nman;
    /**
     * Builders keyed by notification id; entries are added in CreateNotification and removed only
     * in Dispose.
     */
    private HashMap<Integer, NotificationCompat.Builder> _builders = new HashMap<>();

    private static NotificationsManager _manager;
    public static NotificationsManager Instantiate(Context context) {
        // A new instance starts with an empty builder map; notifications posted by an earlier
        // instance stay shown until cancelled by id.
        _manager = new NotificationsManager(context);
        return _manager;
    }
    public static NotificationsManager GetInstance() {
        return _manager;
    }

    private NotificationsManager(Context context) {
        Objects.requireNonNull(context);
        _context = context;
        _nman =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private int newIndex() {
        // A random int taken from a UUID's hash; different ids are likely but not guaranteed, and
        // a repeated id replaces the earlier notification and its map entry.
        return UUID.randomUUID().hashCode();
    }

    private NotificationCompat.Builder Builder(String channelId) {
        return new NotificationCompat.Builder(_context, channelId);
    }

    public int CreateNotification(String title, String content, String channel_id, @Nullable Intent activityIntent) {
        int index = newIndex();
        NotificationCompat.Builder builder = Builder(channel_id);
        builder.setSmallIcon(R.drawable.icon_launcher)
                .setColor(ContextCompat.getColor(_context, R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0});

        if(activityIntent != null) {
            // The notification id doubles as the request code, so separate notifications get
            // separate PendingIntents; FLAG_UPDATE_CURRENT replaces extras if a code repeats.
            PendingIntent activity = PendingIntent.getActivity(_context.getApplicationContext(), index, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(activity);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel, not the builder, controls sound, lights and vibration,
            // so all three are turned off here; the channel's display name is its id.
            NotificationChannel channel = new NotificationChannel(channel_id, channel_id, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("no sound");
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            builder.setChannelId(channel_id);
            _nman.createNotificationChannel(channel);
        }

        Notification mNotification = builder.build();
        // FLAG_NO_CLEAR keeps the notification through "clear all", so it goes away only through
        // Dispose or another cancel by id.
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        _nman.notify(index, mNotification);

        _builders.put(index, builder);

        return index;
    }

    /**
     * An unknown id leaves both the shown notifications and the map as they were.
     */
    public void Dispose(int notificationId) {
        _nman.cancel(notificationId);
        _builders.remove(notificationId);
    }
}
