/*
 * Builds the heartbeat header on the controller's executor. Under the controller's lock it reads
 * all stored records, calls prune on the store, and writes the records as JSON of the form
 * {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}. The JSON text is gzip-compressed,
 * Base64-encoded and returned as the task's result string.
 */
package app.heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatPayloadTask implements Callable {
    public final HeartBeatController controller;

    @Override
    public final Object call() throws IOException, JSONException {
        HeartBeatController heartBeatController = this.controller;
        // Uses the same monitor as the synchronized recordHeartBeat, so no heartbeat is recorded
        // between reading and pruning.
        synchronized (heartBeatController) {
            HeartBeatStore heartBeatStore = heartBeatController.heartBeatStore.get();
            // Records are read before prune, so the payload still holds anything prune removes.
            // With no records the array is empty, but a payload is still produced.
            List<HeartBeatRecord> records = heartBeatStore.getRecords();
            heartBeatStore.prune();
            JSONArray heartbeats = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                HeartBeatRecord heartBeatRecord = records.get(i);
                JSONObject entry = new JSONObject();
                entry.put("agent", heartBeatRecord.getUserAgent());
                entry.put("dates", new JSONArray(heartBeatRecord.getUsedDates()));
                heartbeats.put(entry);
            }
            JSONObject payload = new JSONObject();
            payload.put("heartbeats", heartbeats);
            payload.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Payload is gzip-compressed JSON, Base64-encoded (URL-safe, no padding, no wrap)
            final Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            try {
                // Bytes flow from gzip to Base64 to the memory buffer. The try/catch blocks close
                // each stream on failure and attach any close error as suppressed, as
                // try-with-resources would.
                final GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gZIPOutputStream.write(payload.toString().getBytes("UTF-8"));
                } catch (Throwable error) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                gZIPOutputStream.close();
            } catch (Throwable error) {
                try {
                    base64OutputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            // Closing gzip first writes its trailer into the Base64 stream, and closing Base64
            // then flushes the final partial group. The buffer is complete only after both closes.
            base64OutputStream.close();
            // Base64 output is ASCII, so reading it as UTF-8 gives the same characters.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }

    public HeartBeatPayloadTask(HeartBeatController heartBeatController) {
        this.controller = heartBeatController;
    }
}
