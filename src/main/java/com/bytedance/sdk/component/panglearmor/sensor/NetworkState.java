/*
 * Keeps a process-wide tally of when the device had a network. Each updateNetworkType call that
 * finds a type other than NETWORK_NONE adds one to the slot of the current hour (0 to 23) and of
 * the current weekday. The methods that touch the counters are synchronized on the single
 * instance, and the getters return copies. getSimState asks the telephony service separately and
 * answers SIM_STATE_UNKNOWN when that fails.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.component.panglearmor.AppContextHolder;
import com.bytedance.sdk.component.utils.DeviceUtils;

import java.util.Calendar;

/** Counts of the network types seen per hour of the day and per day of the week. */
public final class NetworkState {
    private static final NetworkState INSTANCE = new NetworkState();
    private final int[] hourly = new int[24];
    private final int[] daily = new int[7];
    private int maxHours = 24;

    private NetworkState() {
    }

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    public synchronized void setMaxHours(int maxHours) {
        // Clamped to 1..24, so getHourlyStats never copies past the 24 slots; 0 becomes 1 and 30
        // becomes 24.
        this.maxHours = Math.max(1, Math.min(24, maxHours));
    }

    public synchronized int[] getHourlyStats() {
        int[] out = new int[maxHours];
        System.arraycopy(hourly, 0, out, 0, maxHours);
        return out;
    }

    public synchronized int[] getDailyStats() {
        return daily.clone();
    }

    /** Reads the current network type and counts it for this hour and day. */
    public synchronized int updateNetworkType() {
        Context context = AppContextHolder.getContext();
        int type = context == null ? DeviceUtils.NETWORK_NONE : DeviceUtils.getNetworkType(context);
        if (type != DeviceUtils.NETWORK_NONE) {
            Calendar now = Calendar.getInstance();
            hourly[now.get(Calendar.HOUR_OF_DAY)]++;
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so Sunday lands in slot 0.
            daily[now.get(Calendar.DAY_OF_WEEK) - 1]++;
        }
        return type;
    }

    public int getSimState() {
        Context context = AppContextHolder.getContext();
        try {
            // A null context throws here, and the catch answers SIM_STATE_UNKNOWN.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
        } catch (Throwable t) {
            return TelephonyManager.SIM_STATE_UNKNOWN;
        }
    }
}
