/*
 * Holds a user agent and its used dates as the concrete HeartBeatRecord, with value-based
 * equality, hashing and text form.
 */
package app.heartbeat;

import java.util.List;

public final class HeartBeatResult extends HeartBeatRecord {
    public final String userAgent;
    public final List<String> usedDates;

    /**
     * A null userAgent throws NullPointerException; usedDates is stored as given.
     */
    public HeartBeatResult(String userAgent, List<String> usedDates) {
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
            return;
        }
        throw new NullPointerException("Null userAgent");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any HeartBeatRecord with an equal agent and an equal date list is equal, not only
        // another HeartBeatResult.
        if (!(obj instanceof HeartBeatRecord)) {
            return false;
        }
        HeartBeatRecord heartBeatRecord = (HeartBeatRecord) obj;
        if (this.userAgent.equals(heartBeatRecord.getUserAgent()) && this.usedDates.equals(heartBeatRecord.getUsedDates())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The multiplications by 1000003 may overflow, and int arithmetic wraps. That only mixes
        // the bits, and equal values still hash alike.
        return this.usedDates.hashCode() ^ ((this.userAgent.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HeartBeatResult{userAgent=");
        builder.append(this.userAgent);
        builder.append(", usedDates=");
        builder.append(this.usedDates);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }
}
