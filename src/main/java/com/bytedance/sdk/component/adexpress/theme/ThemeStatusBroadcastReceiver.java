/*
 * On each broadcast, reads the night bits of the current configuration and maps them to 1 for dark
 * and 0 otherwise. It then passes that state to every registered listener that has not been
 * collected. Listeners are held weakly, so registering never keeps a rendered ad alive, and
 * cleared references are pruned during delivery.
 */
package com.bytedance.sdk.component.adexpress.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the rendered ads whether the device shows its dark theme (1) or not (0) when the configuration changes. */
public class ThemeStatusBroadcastReceiver extends BroadcastReceiver {
    /**
     * Iteration works on a snapshot of this copy-on-write list, so removing cleared references
     * inside the loop does not throw.
     */
    private final CopyOnWriteArrayList<WeakReference<ThemeListener>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ThemeListener listener) {
        // Adding the same listener twice stores two references, so it hears each change twice.
        listeners.add(new WeakReference<>(listener));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Masking keeps only the night bits, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // map to state 0.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int state = night == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
        Iterator<WeakReference<ThemeListener>> it = listeners.iterator();
        while (it.hasNext()) {
            WeakReference<ThemeListener> ref = it.next();
            ThemeListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.onStateChanged(state);
            }
        }
    }
}
