/*
 * Singleton that reports whether SdkManager is initialized and stores one long timestamp in
 * KvPreferences. getTimestamp returns 0 when nothing has been saved.
 */
package app.cache.util;

import app.cache.dao.KvPreferences;
import com.codec.strings.util.StringDecoder;

public final class TimerPrefs {

    public static final TimerPrefs instance = new TimerPrefs();

    public final boolean isActive() {
        return SdkManager.INSTANCE.isInitialized();
    }

    public final void setTimestamp(long value){
        KvPreferences.instance.putLong(StringDecoder.decode(new byte[]{}, 210), value);
    }

    public final long getTimestamp(){
        return KvPreferences.instance.getLong(StringDecoder.decode(new byte[]{}, 29), 0L);
    }

    private TimerPrefs() {
    }

}
