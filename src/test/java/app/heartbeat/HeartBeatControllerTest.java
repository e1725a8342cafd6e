/*
 * Covers recording daily heartbeats and the header built from them. controller makes one with a
 * single consumer and a fixed agent string. await polls a Task for at most 500 × 10 ms = 5 s.
 * heartbeats undoes the header's encoding (URL-safe Base64, then GZIP, then UTF-8 JSON), checks
 * its version and returns the heartbeat array.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private HeartBeatController controller(String key) {
        return new HeartBeatController(context, key,
                Collections.singleton(new HeartBeatConsumer() { }), () -> () -> "fire-core/20.3.3");
    }

    private static <T> T await(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
        // If the task is still running after 5 s, getResult throws IllegalStateException rather
        // than waiting.
        return task.getResult();
    }

    private static JSONArray heartbeats(String header) throws Exception {
        // The URL-safe decoder expects '-' and '_' in place of '+' and '/'.
        byte[] zipped = Base64.getUrlDecoder().decode(header);
        byte[] json = new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes();
        JSONObject payload = new JSONObject(new String(json, "UTF-8"));
        assertEquals("2", payload.getString("version"));
        return payload.getJSONArray("heartbeats");
    }

    @Test
    public void recordsOncePerDayAndTheHeaderCarriesAgentAndDates() throws Exception {
        HeartBeatController controller = controller("[DEFAULT]");
        assertEquals(3, controller.recordHeartBeat());
        // The first record of the day returns 3 and a second one that day returns 1; the date is
        // stored once, as the single entry below shows.
        assertEquals(1, controller.recordHeartBeat());

        JSONArray beats = heartbeats(await(controller.getHeartBeatHeader()));
        assertEquals(1, beats.length());
        assertEquals("fire-core/20.3.3", beats.getJSONObject(0).getString("agent"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The expected date is today's in UTC, formatted yyyy-MM-dd; JSONArray.toString wraps it
        // in brackets and quotes.
        assertEquals("[\"" + day.format(new Date()) + "\"]", beats.getJSONObject(0).getJSONArray("dates").toString());
        // the header hands the dates on once
        assertEquals(0, heartbeats(await(controller.getHeartBeatHeader())).length());
    }

    @Test
    public void flushEmptiesTheStoreAndOfflineHeaderIsEmpty() throws Exception {
        HeartBeatController controller = controller("other");
        controller.recordHeartBeat();
        // After a flush the header is still a valid payload, just with no heartbeats.
        await(controller.flushHeartBeats());
        assertEquals(0, heartbeats(await(controller.getHeartBeatHeader())).length());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // With no active network the header is the empty string, not an encoded empty list.
        assertEquals("", await(controller.getHeartBeatHeader()));
    }
}
