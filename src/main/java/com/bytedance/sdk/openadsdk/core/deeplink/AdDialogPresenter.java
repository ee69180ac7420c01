/*
 * Shows an ad record's description as a toast, sends the record's cached JSON through the app
 * context's ad request, and turns the reply into a status report and a listener call. show starts
 * the toast task and the request, then schedules its ShowCallback on the main handler 500 ms later
 * without waiting for the reply. A failed or unusable reply reports status 4, tells the listener
 * with success false, and repeats the request once, guarded by the shared pending flag. A reply
 * that parses and holds the expected key is routed by its success flag and code string to status
 * 1, 2 or 3 and to either onClose or onAction.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.text.TextUtils;

import app.text.crypto.codec.strings.TextDecoder;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdRecord;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.strings.codec.util.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdDialogPresenter {

    private final Context context;
    private final AdInfo4 ad;
    /**
     * Starts true and is cleared by the first retry, so later failures start no further request;
     * every request this presenter makes shares it.
     */
    private final AtomicBoolean pending;
    /**
     * Passed with every status report; stays null unless setUrl runs before the reply arrives.
     */
    private String url;
    private ActionListener listener;

    public AdDialogPresenter(AdInfo4 ad, Context context) {
        this.pending = new AtomicBoolean(true);
        this.ad = ad;
        this.context = context;
    }

    public interface ShowCallback {
        void onDone();
    }

    public interface ActionListener {
        void onClose();

        void onAction(String action, boolean success);
    }

    public AdDialogPresenter setUrl(String url) {
        this.url = url;
        return this;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * False when data or its record is null; otherwise the record decides, with force passed
     * through unchanged.
     */
    public static boolean canShow(AdInfo4 data, boolean force) {
        AdRecord adRecord = data != null ? data.getAdRecord() : null;
        return adRecord != null && adRecord.isAvailable(force);
    }

    /**
     * Returns 1 in every case, even when the ad or its record is null and nothing is requested.
     */
    public int show(final ShowCallback callback) {
        AdRecord adRecord = ad != null ? ad.getAdRecord() : null;

        showToastFrom(adRecord);

        loadAndShow(adRecord);

        // The callback fires after a short delay regardless of the request result.
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDone();
                }
            }
        }, 500L);

        return 1;
    }

    private void showToastFrom(AdRecord adRecord) {
        // Nothing is shown for a missing record or an empty description; the text is read here so
        // the posted task uses this value.
        if (adRecord == null || TextUtils.isEmpty(adRecord.getDescription())) return;

        final String text = adRecord.getDescription();

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtils.show(
                            context.getApplicationContext(),
                            text,
                            0, 17, 0, 0);
                } catch (Throwable e) {
                    Logger2.e(e);
                }
            }
        });
    }

    // Retries the request at most once.
    private void runOnce(AdRecord adRecord) {
        // getAndSet checks and clears in one atomic step, so two failure callbacks on different
        // threads still start only one extra request.
        if (pending.getAndSet(false)) {
            loadAndShow(adRecord);
        }
    }

    private void loadAndShow(final AdRecord adRecord) {
        // A null record makes the call a no-op: no request, report, listener call or retry.
        if (adRecord == null) return;

        JSONObject record;
        try {
            record = adRecord.toCacheJson();

            // Both failure branches report status 4 before retrying, so a request that fails twice
            // reports 4 twice and notifies the listener twice.
            AppContext.getInstance().requestAd(record, new AdRequestCallbacks.Callback<NetResponse>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    finishWithClose();
                    runOnce(adRecord);
                }

                @Override
                public void onSuccess(NetResponse object) {
                    // Usable only when non-null, marked successful and with a non-empty body; a
                    // body that is not valid JSON ends here with no report or listener call.
                    if (object != null && object.isSuccess() && !TextUtils.isEmpty(object.getBody())) {
                        try {
                            JSONObject response = new JSONObject(object.getBody());
                            handleResponse(response);
                        } catch (Throwable e) {

                        }
                    } else {
                        finishWithClose();
                        runOnce(adRecord);
                    }
                }
            });

        } catch (Throwable e) {
            // Exceptions from building the cache JSON or issuing the request are only logged; no
            // status is reported and no retry runs.
            Logger2.e(e);
        }
    }

    private void handleResponse(JSONObject response) {
        try {
            // Replies without this key are ignored; any exception while reading or routing falls
            // back to the status-4 close path.
            if (response.has(StringDecoder.decodeString(new byte[]{}, 2))) {
                handleResult(response);
            }
        } catch (Throwable e) {
            finishWithClose();
        }
    }

    private void handleResult(JSONObject response) {

        // optBoolean yields false when the key is absent, so such a reply is reported as status 3.
        boolean success = response.optBoolean(StringDecoder.decodeString(new byte[]{}, 6));

        String code = response.optString(StringDecoder.decodeString(new byte[]{}, 131));

        // When success is true but the code matches neither string, no status is reported, yet the
        // listener below still runs.
        if (success && StringDecoder.decodeString(new byte[]{}, 213).equals(code)) {
            AdStatsReporter.reportIntStatus(ad, url, 1);
        } else if (success && TextDecoder.decode(new byte[]{}, 62).equals(code)) {
            AdStatsReporter.reportIntStatus(ad, url, 2);
        } else if (!success) {
            AdStatsReporter.reportIntStatus(ad, url, 3);
        }

        if (listener != null) {
            // Only a successful reply with this code maps to onClose; every other reply, failures
            // included, goes to onAction with the raw code.
            if (success && StringDecoder.decodeString(new byte[]{}, 249).equals(code)) {
                listener.onClose();
            } else {
                listener.onAction(code, success);
            }
        }
    }

    /**
     * Shared close path for transport failures, unusable replies and parsing exceptions: reports
     * status 4 and passes a fixed action string with success false.
     */
    private void finishWithClose() {
        AdStatsReporter.reportIntStatus(ad, url, 4);

        if (listener != null) {
            listener.onAction(StringDecoder.decodeString(new byte[]{}, 237), false);
        }
    }
}
