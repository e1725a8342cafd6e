package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The heartbeat store: the dates (UTC, yyyy-MM-dd) on which a beat was recorded, kept per user
 * agent in the preferences "FirebaseHeartBeat" + persistence key, beside "last-used-date".
 */
public final class HeartBeatStore {
    public final SharedPreferences preferences;

    public HeartBeatStore(Context context, String persistenceKey) {
        preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }

    /** A beat is due when none was recorded yet on the day of millis. */
    public boolean isHeartBeatDue(long millis) {
        return !formatDate(millis).equals(preferences.getString("last-used-date", null));
    }

    public String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public void saveDate(String userAgent, String date) {
        Set<String> dates = new HashSet<>(preferences.getStringSet(userAgent, Collections.emptySet()));
        dates.add(date);
        preferences.edit().putStringSet(userAgent, dates).commit();
    }

    /** One record per user agent with its dates in order. */
    public List<HeartBeatRecord> getRecords() {
        List<HeartBeatRecord> records = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                List<String> dates = new ArrayList<>((Set<String>) entry.getValue());
                Collections.sort(dates);
                records.add(new HeartBeatResult(entry.getKey(), dates));
            }
        }
        return records;
    }

    /** Drops every stored date; "last-used-date" stays, so the same day records nothing again. */
    public void prune() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}
