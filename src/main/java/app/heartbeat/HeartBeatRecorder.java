package app.heartbeat;

/**
 * HeartBeatController returns 3 when a beat was stored and 1 when none was due.
 */
public interface HeartBeatRecorder {

  /** Records a heart beat if one is due and returns a status code. */
  int recordHeartBeat();
}
