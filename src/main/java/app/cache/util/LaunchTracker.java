/*
 * Keeps a persistent launch counter and timestamp in KvPreferences, under keys fetched from
 * KeyProvider once when the class loads. loadRecord reads both values, defaulting to 0, into an
 * immutable LaunchRecord. recordLaunch builds on that read: it increments the count and rewrites
 * the time only while the stored time is still inside its 3-second window. LaunchRecord provides
 * the predicates callers use to judge that state.
 */
package app.cache.util;

import app.settings.keys.KeyProvider;
import app.cache.dao.KvPreferences;
import com.codec.strings.util.StringDecoder;

public final class LaunchTracker {
    
    public static final LaunchTracker INSTANCE = new LaunchTracker();
    public static final class LaunchRecord {
        private final int count;
        private final long timestamp;

        public LaunchRecord(int count, long timestamp) {
            this.count = count;
            this.timestamp = timestamp;
        }

        public final int getCount() { return count; }
        
        public final long getTimestamp() { return timestamp; }

        /**
         * True for the stored default of 0, when no launch was ever recorded.
         */
        public final boolean isNeverLaunched() { return count <= 0; }
        
        /**
         * A timestamp under 3000 counts as unset, and abs also accepts a time slightly in the
         * future. Example: with 10000 stored and the current time at 12500, the gap is 2500, so
         * the result is true; at 14000 it is false.
         */
        public final boolean isWithinWindow() { 
            return timestamp < 3000 || Math.abs(System.currentTimeMillis() - timestamp) < 3000; 
        }
        
        public final boolean isRepeated() {
            return  count > 1;
        }

        /**
         * Bit 1 of i2 keeps the record's count and bit 2 keeps its timestamp, in place of i and j.
         * With i2 = 3 the copy equals the original; with i2 = 0 it takes i and j as given.
         */
        public static LaunchRecord copyDefault(LaunchRecord launchRecord, int i, long j, int i2, Object obj) {
            if ((i2 & 1) != 0) {
                i = launchRecord.count;
            }
            if ((i2 & 2) != 0) {
                j = launchRecord.timestamp;
            }
            return launchRecord.copy(i, j);
        }

        public final int getLaunchCount() {
            return count;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LaunchRecord) {
                    LaunchRecord launchRecord = (LaunchRecord) obj;
                    if (count == launchRecord.count) {
                        if (timestamp == launchRecord.timestamp) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines both fields that equals compares, so equal records hash alike.
            return (Integer.hashCode(count) * 31) + Long.hashCode(timestamp);
        }

        public final LaunchRecord copy(int count, long timestamp) {
            return new LaunchRecord(count, timestamp);
        }

        public final long getStartedAt() {
            return timestamp;
        }

        public String toString() {
            return StringDecoder.decode(new byte[]{}, 88) + count + StringDecoder.decode(new byte[]{}, 65) + timestamp + ')';
        }
    }

    private LaunchTracker() {}

    private static final String COUNT_KEY;

    private static final String TIME_KEY;
    
    static {
        KeyProvider keyProvider = KeyProvider.INSTANCE;
        COUNT_KEY = keyProvider.getCountKey();
        TIME_KEY = keyProvider.getTimeKey();
    }
    
    public final LaunchRecord loadRecord() {
        KvPreferences p = KvPreferences.instance;
        int c = p.getInt(COUNT_KEY, 0);
        long t = p.getLong(TIME_KEY, 0);
        return new LaunchRecord(c, t);
    }

    public final void recordLaunch() {
        // The previous state is read first, so the window test below uses the old timestamp even
        // after the new count is written. Example: on the first launch it reads 0 and 0, then
        // stores count 1 and the current time.
        LaunchRecord cur = loadRecord();
        int newCount = cur.getCount() + 1;
        KvPreferences p = KvPreferences.instance;
        p.putInt(COUNT_KEY, newCount);
        // The stored time is only refreshed while unset or within 3 seconds of it
        if((cur.getTimestamp() < 3000 || Math.abs(System.currentTimeMillis() - cur.getTimestamp()) < 3000)){
            p.putLong(TIME_KEY, System.currentTimeMillis());
        }
    }

}
