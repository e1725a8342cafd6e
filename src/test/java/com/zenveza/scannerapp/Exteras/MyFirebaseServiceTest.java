/*
 * Checks how the messaging service turns delivered intents into notifications and how it handles a
 * new token, driving the service through Robolectric. Each test builds an intent with the extras a
 * delivered message carries and passes it to deliver. deliver starts the service, then polls a
 * condition while running the main looper. The first test checks the posted notification's title,
 * texts, picture, channel and tap target. It then checks that a second message replaces the first
 * and that a data-only message is posted too.
 */
package com.zenveza.scannerapp.Exteras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenveza.scannerapp.CarmeraActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseServiceTest {

    /** Hands the intent to the service as the messaging client does, then lets its work finish. */
    private static void deliver(Intent intent, BooleanSupplier done) throws InterruptedException {
        // Creating the service and then calling startCommand, with flags 0 and start id 1, hands
        // over the intent the way a started service receives it.
        Robolectric.buildService(MyFirebaseService.class, intent).create().startCommand(0, 1);
        // The poll allows at most 200 rounds of 25 ms, about five seconds, so a service that never
        // posts fails the assertion below instead of hanging the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Anything the service's work posts to the main thread only runs when the looper is
            // idled, so each round drains it before the condition is checked again.
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aMessageWithTitleBodyAndPicturePostsOneNotificationThatOpensTheMainScreen() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // A file URI to a drawable in the source tree lets the service load the picture without
        // any network.
        String picture = new File("src/main/res/drawable/ic_logo.png").toURI().toString();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "1234567890")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "New formulas")
                .putExtra("gcm.n.body", "Trigonometry has ten more")
                .putExtra("picture", picture);
        // The condition waits for exactly one notification, so a second, duplicate post would make
        // it time out.
        deliver(message, () -> notifications.size() == 1);

        Notification notification = notifications.getNotification(0);
        assertEquals("New formulas", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Trigonometry has ten more", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The summary line repeats the body, so the body text is expected in two extras.
        assertEquals("Trigonometry has ten more", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        // A bitmap under EXTRA_PICTURE shows that the picture from the "picture" extra was fetched
        // and set as a big-picture style.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("com.zenveza.scannerappFCM_ID", notification.getChannelId());
        // The content intent is a PendingIntent; its saved intent gives the activity that a tap on
        // the notification opens.
        assertEquals(CarmeraActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // each message replaces the last
        deliver(message.putExtra("gcm.n.title", "Another"), () -> "Another".equals(String.valueOf(
                notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE))));
        // Still one notification after the second message: it was posted under the same id and
        // replaced the first one rather than adding to it.
        assertEquals(1, notifications.size());

        // a message of data entries only, with no notification part, is posted as well
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "1234567890").putExtra("topic", "news"),
                () -> notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE) == null);
    }

    @Test
    public void aNewTokenIsRequestedAndLogged() throws Exception {
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-42");
        // The done condition scans the service's log tag for the exact line that carries the
        // token, so the test passes once the service has logged the token it was handed.
        deliver(token, () -> ShadowLog.getLogsForTag("MyFirebaseService").stream()
                .anyMatch(log -> log.msg.equals("FCM token: tok-42")));
    }
}
