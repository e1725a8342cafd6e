/*
 * Describes a user agent with the list of dates it was used.
 */
package app.heartbeat;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class HeartBeatRecord {
  public abstract String getUserAgent();

  public abstract List<String> getUsedDates();
}
