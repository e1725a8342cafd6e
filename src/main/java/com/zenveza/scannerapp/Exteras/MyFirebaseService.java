/*
 * Turns each incoming cloud message into a local notification that opens CarmeraActivity, and when
 * a new token is issued it logs that token and requests the current one. onMessageReceived fills
 * the message's notification and data fields itself, then builds the notification from the title
 * and body. It can also download a big picture named by the "picture" data entry. On Android O and
 * later it registers the channel whose id the builder uses before posting. Every message is posted
 * under the same id, ZERO, so a newer notification replaces the one still shown.
 */
package com.zenveza.scannerapp.Exteras;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigPictureStyle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.zenveza.scannerapp.CarmeraActivity;
import com.zenveza.scannerapp.R;

import com.google.firebase.messaging.DispatchRunnable;

import java.io.IOException;
import java.net.URL;

import firebase.FirebaseApp;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import listeners.Callbacks;

public class MyFirebaseService extends FirebaseMessagingService
{
    /**
     * Serves as both the PendingIntent request code and the notification id.
     */
    public static final int ZERO = 0;

    @Override
    public final void onMessageReceived(RemoteMessage message)
    {
        // Parse the notification part of the message on first access
        if (message.notification == null && NotificationParams.isNotification(message.bundle)) {
            message.notification = new RemoteMessage.Notification(new NotificationParams(message.bundle));
        }
        RemoteMessage.Notification messageNotification = message.notification;
        // Collect the custom data entries, skipping the reserved keys
        if (message.data == null) {
            // Only String values are kept. Keys starting with "google." or "gcm." are dropped, as
            // are "from", "message_type" and "collapse_key". For example, a bundle holding
            // "google.message_id" and "picture" yields data containing only "picture".
            BaseBundle bundle = message.bundle;
            ArrayMap data = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, stringValue);
                    }
                }
            }
            message.data = data;
        }
        SimpleArrayMap dataMap = message.data;
        Log.d("FROM", message.bundle.getString("from"));
        Intent intent = new Intent(this, CarmeraActivity.class);
        PendingIntent pendingIntent;
        // Android 12 (S) and later require an explicit mutability flag. Older versions use
        // FLAG_UPDATE_CURRENT, so a later message with request code ZERO updates the existing
        // pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this, ZERO, intent, PendingIntent.FLAG_MUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, ZERO, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // This channel id must match the channel registered below, because on Android O and later
        // a notification posted to a channel that does not exist is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.zenveza.scannerappFCM_ID");
        // A message of data entries only has no notification part, and so no title or body.
        notificationBuilder.setContentTitle(messageNotification == null ? null : messageNotification.title);
        notificationBuilder.setContentText(messageNotification == null ? null : messageNotification.body);
        notificationBuilder.setAutoCancel(true);
        Uri defaultSoundUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(defaultSoundUrl);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
        notificationBuilder.setColor(getResources().getColor(R.color.root_unselecter_color));
        // The LED stays on for 1000 ms and off for 300 ms, and vibration uses the system default.
        // On Android O and later the channel's own light and vibration settings apply instead.
        notificationBuilder.setLights(Color.WHITE, 1000, 300);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        // Small status bar icon resource
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        // A missing or empty "picture" entry skips the style. A malformed URL or a failed
        // connection throws an IOException, which is printed, and the notification is still posted
        // without the picture. If decoding returns null, the style is still set, with a null
        // bitmap.
        try {
            IconCompat pictureIcon = null;
            String picture = (String) dataMap.getOrDefault("picture", null);
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                Bitmap bigPicture = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                BigPictureStyle bigPictureStyle = new BigPictureStyle();
                if (bigPicture != null) {
                    // Wrap the downloaded bitmap as a bitmap icon
                    pictureIcon = IconCompat.createWithBitmap(bigPicture);
                }
                bigPictureStyle.bigPicture(pictureIcon == null ? null : pictureIcon.getBitmap());
                bigPictureStyle.setSummaryText(messageNotification == null ? null : messageNotification.body);

                notificationBuilder.setStyle(bigPictureStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Recreating a channel with an existing id does not reset the settings the user has
        // changed, so registering it on every message keeps them. The vibration pattern lists
        // durations in milliseconds that alternate between off and on, starting with a 100 ms
        // wait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.zenveza.scannerappFCM_ID", "com.zenveza.scannerappFCM", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("com.zenveza.scannerappFirebase Cloud Messaging");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(ZERO, notificationBuilder.build());
    }

    @Override
    public final void onNewToken(String token)
    {
        Log.e("MyFirebaseService ==>>>", token);

        FirebaseMessaging instance;
        // Gets the messaging instance for the default app while holding the FirebaseMessaging
        // class lock.
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // Request the current token, directly or through the messaging executor
        FirebaseInstanceIdInternal instanceId = instance.iid;
        Task task;
        // With an instanceId, the token comes from it directly. Otherwise the fetch runs on
        // instance.initExecutor and completes through source.
        if (instanceId != null) {
            task = instanceId.getTokenTask();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            instance.initExecutor.execute(new DispatchRunnable(instance, source, 11));
            task = source.getTask();
        }
        // The listener is attached to whichever task was chosen above, so it receives the outcome
        // from either path, including a failure.
        task.addOnCompleteListener(Callbacks.TOKEN_LISTENER);
    }
}
