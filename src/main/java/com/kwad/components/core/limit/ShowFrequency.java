/*
 * Holds a show count and the last show time, and decides whether another show may happen.
 * shouldShow allows a show when no time is stored, when the last show formats to a different date
 * than now, or when the interval has passed and the count is within the limit. Each allowed path
 * calls recordShow, which stamps the current time and increments the count. FrequencyStore
 * persists these fields as JSON between calls.
 */
package com.kwad.components.core.limit;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.base.ResponseModel;

import com.ksad.json.annotation.KsJson;

import java.text.SimpleDateFormat;
import java.util.Date;

import shield.strings.runtime.text.codec.TextDecoder;

@KsJson
public class ShowFrequency extends ResponseModel implements JsonModel {
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            StringDecoder.decode(new byte[]{}, 240));

    public int showCount;
    public long lastShowTime;

    public final boolean shouldShow(int interval, int limit) {
        LogManager.debug(TextDecoder.decode(new byte[]{}, 120),
                new StringBuilder(TextDecoder.decode(new byte[]{}, 114))
                        .append(interval)
                        .append(TextDecoder.decode(new byte[]{}, 78))
                        .append(limit)
                        .toString());

        if (this.lastShowTime > 0) {
            long now = System.currentTimeMillis();
            String lastDate = DATE_FORMAT.format(new Date(this.lastShowTime));
            String today = DATE_FORMAT.format(new Date(now));

            LogManager.debug(TextDecoder.decode(new byte[]{}, 156),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 180))
                            .append(lastDate)
                            .append(TextDecoder.decode(new byte[]{}, 143))
                            .append(today)
                            .toString());

            // The formatted strings are compared rather than the raw times. Whenever the date
            // pattern yields a different value, the count is reset and this show becomes the first
            // one again.
            if (!lastDate.equals(today)) {
                this.showCount = 0;
                recordShow();
                return true;
            }

            // interval is in hours and is converted to milliseconds in long arithmetic. For
            // example, lastShowTime T and interval 2 give T + 7,200,000.
            long allowedTime = this.lastShowTime + (long) interval * 60 * 60 * 1000;
            LogManager.debug(StringDecoder.decode(new byte[]{}, 75),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 104))
                            .append(allowedTime)
                            .append(StringDecoder.decode(new byte[]{}, 76))
                            .append(this.showCount)
                            .toString());

            // showCount is compared before recordShow increments it. With limit 2, a count of 1 or
            // 2 allows the show and raises the count, while a count of 3 refuses it.
            if (allowedTime < now && this.showCount <= limit) {
                recordShow();
                return true;
            }
            return false;
        }

        recordShow();
        return true;
    }

    public final void recordShow() {
        this.lastShowTime = System.currentTimeMillis();
        this.showCount++;
        LogManager.debug(TextDecoder.decode(new byte[]{}, 242),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 55))
                        .append(this.lastShowTime)
                        .append(StringDecoder.decode(new byte[]{}, 248))
                        .append(this.showCount)
                        .toString());
    }
}
