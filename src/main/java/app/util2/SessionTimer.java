/*
 * A singleton that holds install, stored-launch and current-activity timestamps in milliseconds
 * and derives elapsed seconds, days and same-day checks from them. init must run first; until then
 * all three fields are 0. It loads or stores the install time through PrefsUtil, reads a stored
 * launch time under one key, and writes the current time under another. The elapsed-time methods
 * compare System.currentTimeMillis with these fields and return 0 when the clock is not after the
 * reference.
 */
package app.util2;

import app.strings.codec.TextDecoder;
import com.shared.strings.codec.StringDecoder;

import app.sdk.core.common.singleton.SingletonBase;

import java.util.Calendar;

public class SessionTimer extends SingletonBase {

    /**
     * Casts whatever SingletonBase.getInstance returns for this class.
     */
    public static SessionTimer sharedInstance() {
        return (SessionTimer) getInstance(SessionTimer.class);
    }

    // 一个小时时间
    private static final int hourMillis = 60 * 60 * 1000;
    /**
     * 86,400,000 ms, which fits in an int.
     */
    private static final int dayMillis = 24 * hourMillis;

    private static final String prefKey = StringDecoder.decode(new byte[]{}, 63);
    private static final String secondPrefKey = TextDecoder.decode(new byte[]{}, 155);

    private long installTime;
    private long lastActiveTime;
    private long launchTime;

    public void init() {
        long now = System.currentTimeMillis();
        installTime = PrefsUtil.getLong2(StringDecoder.decode(new byte[]{}, 195), 0L);
        // A stored 0 means no install time yet, so now is saved and used, and daysSinceInstall
        // starts at 0.
        if (0L == installTime) {
            PrefsUtil.putLong2(StringDecoder.decode(new byte[]{}, 46), now);
            installTime = now;
        }

        launchTime = PrefsUtil.getLong2(TextDecoder.decode(new byte[]{}, 204), 0L);
        // Without a stored launch time, launchTime becomes now, which makes isNewDay false.
        if (0L == launchTime) {
            launchTime = now;
        }

        PrefsUtil.putLong2(StringDecoder.decode(new byte[]{}, 151), now);
        lastActiveTime = now;
    }

    public int secondsSinceLastActive() {
        long now = System.currentTimeMillis();
        if (now > lastActiveTime) {
            return (int) ((now - lastActiveTime) / 1000);
        }
        return 0;
    }

    public int secondsSinceInstall() {
        long now = System.currentTimeMillis();
        if (now > installTime) {
            return (int) ((now - installTime) / 1000);
        }
        return 0;
    }

    public long millisSinceInstall() {
        long now = System.currentTimeMillis();
        if (now > installTime) {
            return now - installTime;
        }
        return 0;
    }

    public int daysSinceInstall() {
        // Counts whole 24-hour periods, so 47 hours after install gives 1.
        long offset = System.currentTimeMillis() - installTime;
        if (offset > 0) {
            return (int) (offset / dayMillis);
        }
        return 0;
    }

    public int daysSinceInstallLocal() {
        // Uses a fixed 8-hour offset rather than the device's time zone.
        return daysSinceInstallWithOffset(8);
    }

    public int daysSinceInstallWithOffset(int offsetHour) {
        long now = System.currentTimeMillis();
        if (now > installTime) {
            // Both times are shifted by offsetHour before integer division into days, so
            // calendar-day boundaries in a UTC+offsetHour zone are counted. With offset 8, install
            // at 15:00 UTC and now at 17:00 UTC the same day give 1, even though only two hours
            // have passed.
            int days1 = (int) ((now + offsetHour * hourMillis) / dayMillis);
            int days2 = (int) ((installTime + offsetHour * hourMillis) / dayMillis);
            return days1 - days2;
        }
        return 0;
    }

    public boolean isSameDayAsInstall() {
        return isSameDay(installTime, lastActiveTime);
    }

    public boolean isInstalledOverDay() {
        // True when init ran at least 24 hours after install, whatever the calendar dates.
        return lastActiveTime - installTime >= dayMillis;
    }

    public boolean isNewDay() {
        return !isSameDay(lastActiveTime, launchTime);
    }

    public boolean isSameDay(long timeA, long timeB) {
        // Equal stamps return at once. Otherwise both are read in the default time zone, and year
        // and day-of-year are compared.
        if (timeA == timeB) {
            return true;
        }
        Calendar calA = Calendar.getInstance();
        Calendar calB = Calendar.getInstance();
        calA.setTimeInMillis(timeA);
        calB.setTimeInMillis(timeB);
        return (calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR))
                && (calA.get(Calendar.DAY_OF_YEAR) == calB.get(Calendar.DAY_OF_YEAR));
    }
}
