package app.pay.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.stats.SdkManager;

/**
 * The order book of {@link PayManager}: the lists of order ids already handled (kept in preferences, so a
 * server order is taken up once), the count of pays that left the app for an outside pay page (types 10
 * and 11) and the channel choice dialog of a pay.
 */
public final class OrderManager {
    private static final OrderManager INSTANCE = new OrderManager();

    /** Told once the user leaves the channel choice dialog without paying. */
    public interface OrderDialogCallback {
        void onResult(PayOptions payOptions);
    }

    private SharedPreferences prefs;
    private int refCount;
    private boolean paused;

    private OrderManager() {
    }

    public static OrderManager getInstance5() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("pay_orders", Context.MODE_PRIVATE);
        }
    }

    public synchronized boolean hasEntry(String list, String id) {
        return prefs != null && prefs.getStringSet(list, new HashSet<String>()).contains(id);
    }

    public synchronized void removeFromList(String list, String id) {
        if (prefs == null) return;
        Set<String> ids = new HashSet<>(prefs.getStringSet(list, new HashSet<String>()));
        if (ids.remove(id)) {
            prefs.edit().putStringSet(list, ids).apply();
        }
    }

    /** A pay went to an outside pay page. */
    public synchronized void incrementRefCount() {
        refCount++;
    }

    /** The app's page paused (the user may be on the outside pay page). */
    public synchronized void onDestroy() {
        paused = refCount > 0;
    }

    /** Back from the outside pay page: the pay's progress dialog closes; its result comes from the channel. */
    public void finishRequest() {
        synchronized (this) {
            if (!paused) return;
            paused = false;
            refCount--;
        }
        PayManager.getInstance7().dismissProgressDialog();
    }

    public PopupDialog createDialog(final PayOptions payOptions, final OrderDialogCallback callback) {
        Activity activity = SdkManager.sharedInstance().getActivity();
        Context context = activity != null ? activity : SdkManager.sharedInstance().getContext();
        PopupDialog dialog = new PopupDialog(context, payOptions.getSortOrder(), payOptions.getTitle());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                payOptions.setResultCode(1);
                callback.onResult(payOptions);
            }
        });
        return dialog;
    }
}
