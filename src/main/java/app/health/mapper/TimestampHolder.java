/*
 * Keeps one process-wide timestamp in a static field, so every instance's getter and setter share
 * the same value.
 */
package app.health.mapper;

public final class TimestampHolder {
    public static final TimestampHolder INSTANCE = new TimestampHolder();
    
    public static long timestamp;

    public TimestampHolder() {
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long j) {
        TimestampHolder.timestamp = j;
    }
}
