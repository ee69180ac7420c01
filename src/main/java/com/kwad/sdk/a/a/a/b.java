package com.kwad.sdk.a.a.a;

import com.kwad.sdk.utils.PrefStore;

import java.util.Calendar;

/**
 * Today's install prompts (the day and count of model {@link a}, kept in the SDK's prefs): once one showed today,
 * the downloaded-apk cache is not reloaded for another.
 */
public final class b {
    private static final String PREF = "ksadsdk_install_prompt";

    private b() {
    }

    private static long today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static a read() {
        a shown = new a();
        shown.hi = PrefStore.getLong(PREF, "day", 0L);
        shown.ael = PrefStore.getInt(PREF, "count", 0);
        return shown;
    }

    /** The prompts shown today. */
    public static int de() {
        a shown = read();
        return shown.hi == today() ? shown.ael : 0;
    }

    /** Counts one more prompt shown today. */
    public static void dd() {
        int count = de() + 1;
        PrefStore.putLong(PREF, "day", today());
        PrefStore.putInt(PREF, "count", count);
    }
}
