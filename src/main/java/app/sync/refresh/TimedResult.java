/*
 * Immutable record of when a result was recorded and whether it succeeded. It works with Java
 * serialization and with Gson, which uses the keys time and result. getElapsedMillis measures its
 * age against the current wall clock, and equals and hashCode compare both fields.
 */
package app.sync.refresh;

import com.textguard.runtime.core.StringDecoder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TimedResult implements Serializable {
    @SerializedName("time")
    private final long timestamp;
    @SerializedName("result")
    private final boolean success;

    public TimedResult(long timestamp, boolean success) {
        this.timestamp = timestamp;
        this.success = success;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final long getElapsedMillis() {
        // Uses wall-clock time, so the result goes negative if the stored timestamp is later than
        // now or the clock is set back.
        return System.currentTimeMillis() - timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Copies {@code source}; bit 1 of {@code mask} keeps the source's timestamp, bit 2 its result.
     */
    public static TimedResult copyWithDefaults(TimedResult source, long timestamp, boolean success, int mask, Object unused) {
        // Example: mask 1 keeps source.timestamp but takes the passed success; mask 3 returns a
        // copy equal to source; mask 0 uses both passed arguments.
        return source.copy((mask & 1) != 0 ? source.timestamp : timestamp, (mask & 2) != 0 ? source.success : success);
    }

    public final long getTime() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimedResult)) {
            return false;
        }
        TimedResult that = (TimedResult)other;
        if (this.timestamp != that.timestamp) {
            return false;
        }
        return this.success == that.success;
    }

    @Override
    public int hashCode() {
        // The timestamp hash is multiplied by 31, then 1 is added for success and 0 for failure,
        // so equal objects give equal hashes.
        int hash = Long.hashCode(this.timestamp) * 31;
        int successBit = this.success ? 1 : 0;
        return hash + (successBit != 0 ? 1 : successBit);
    }

    public final TimedResult copy(long timestamp, boolean success) {
        return new TimedResult(timestamp, success);
    }

    public final boolean getResult() {
        return this.success;
    }

    @Override
    public String toString() {
        return app.text.crypto.StringDecoder.decode(new byte[]{}, 118) + this.timestamp
                + StringDecoder.decode(new byte[]{}, 174) + this.success + ")";
    }
}
