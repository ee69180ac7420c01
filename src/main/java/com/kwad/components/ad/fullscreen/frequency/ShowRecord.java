/*
 * Holds the JSON-serialised show history: the time of the first show and the number of shows
 * counted with it. isSameDay treats two times as matching when the shared formatter renders them
 * to equal strings. reachedLimit compares the count with a cap.
 */
package com.kwad.components.ad.fullscreen.frequency;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.protect.strings.codec.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

@KsJson
public class ShowRecord extends ResponseModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 66));
    /**
     * -1 marks an unset value. isSameDay rejects any non-positive time, so an unset record never
     * matches a day.
     */
    public long showTime = -1;
    public int showCount = -1;

    public final boolean isSameDay(long timestampMs) {
        if (showTime <= 0 || timestampMs <= 0) {
            return false;
        }
        try {
            String str1 = dateFormat.format(new Date(showTime));
            String str2 = dateFormat.format(new Date(timestampMs));
            return str1.equals(str2);
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
            return false;
        }
    }

    public final boolean reachedLimit(int dailyLimit) {
        // A count of 0 or -1 never reaches the limit. With a limit of 5, a count of 5 does. With a
        // limit of 0 or below, any count of 1 or more does.
        return showCount > 0 && showCount >= dailyLimit;
    }

    public ShowRecord() {
    }

    public ShowRecord(long timeMs, int count) {
        showTime = timeMs;
        // A new record always starts at one; the count argument is not used.
        showCount = 1;
    }
}
