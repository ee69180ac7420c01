/*
 * Decides whether an ad image may be fetched and shown, then loads it blurred, rounds its corners
 * and reports the outcome. Both entry points run a chain of gate checks that return null to
 * proceed or a reason string, which is sent as a stats event on rejection. The last gate,
 * checkFrequency, both tests and records the show time in a persisted string of timestamps. On
 * success, the image loader calls BlurImageCallback, which logs install status and passes the
 * rounded bitmap to a TaskExecutor task for material reporting.
 */
package com.bytedance.sdk.openadsdk.core.render;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import app.text.crypto.strings.codec.StringCipher;
import com.strings.text.codec.StringDecoder;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResult;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.plugin.bridge.model.AdInfo2;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.permission.PermissionManager;
import com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.network.ImageLoaderHolder;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.bytedance.sdk.openadsdk.event.callback.EventCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPreloadController implements PreloadListener {
    /**
     * Source of toggles, delay and frequency limits; used without a null check, so it must be
     * non-null.
     */
    private AdConfig config;

    public AdPreloadController(AdConfig config) {
        this.config = config;
    }

    @Override
    public boolean loadAndDisplay(final String key, final String imageUrl, final String packageName, final int itemId, final String label, final String extra, final int state, final String title, final String logExtra) {
        // Null or empty means every gate passed; anything else is the rejection reason.
        final String checkResult = checkBeforeLoad(key, imageUrl, packageName, itemId, label, extra, state, title, logExtra);
        if (TextUtils.isEmpty(checkResult)) {
            // The load is deferred on the ThreadManager handler; with the default 300 seconds the
            // delay is 300,000 ms. True is returned once scheduled, so it means accepted, not
            // loaded.
            ThreadManager.getHandler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    AdPreloadController.this.loadBlurredImage(key, imageUrl, packageName, itemId, label, title, logExtra, StringCipher.decode(new byte[]{}, 234));
                }
            }, this.config.getDelaySeconds() * 1000L);
            return true;
        }
        // Rejection path: the reason string becomes the event's detail field.
        reportEvent(StringCipher.decode(new byte[]{}, 3), logExtra, label, StringCipher.decode(new byte[]{}, 79), packageName, StringDecoder.decode(new byte[]{}, 92), checkResult, StringDecoder.decode(new byte[]{}, 2));
        return false;
    }

    @Override
    public boolean loadSplash(String key, String imageUrl, String packageName, String label, int state, String title, String logExtra) {
        String checkResult = checkBeforeShow(key, imageUrl, packageName, label, state, title, logExtra);
        if (TextUtils.isEmpty(checkResult)) {
            // Loads at once, unlike loadAndDisplay, and uses the package name's hash code as the
            // item id, so packageName must be non-null.
            loadBlurredImage(key, imageUrl, packageName, packageName.hashCode(), label, title, logExtra, StringDecoder.decode(new byte[]{}, 112));
            return true;
        }
        reportEvent(StringCipher.decode(new byte[]{}, 176), logExtra, label, StringCipher.decode(new byte[]{}, 8), packageName, StringDecoder.decode(new byte[]{}, 170), checkResult, StringCipher.decode(new byte[]{}, 25));
        return false;
    }

    /**
     * Carries the ad's identifiers from the load request through to the asynchronous image result
     * so they can be reported with it.
     */
    public static class BlurImageCallback implements ImageCallback<Bitmap> {
        private final int itemId;
        private final String packageName;
        private final AdPreloadController controller;
        private final String logExtra;
        private final String imageUrl;
        private final String key;
        private final String label;
        private final String title;
        private final String source;

        public BlurImageCallback(AdPreloadController controller, String packageName, String logExtra, String label, String source, String key, String imageUrl, int itemId, String title) {
            this.controller = controller;
            this.packageName = packageName;
            this.logExtra = logExtra;
            this.label = label;
            this.source = source;
            this.key = key;
            this.imageUrl = imageUrl;
            this.itemId = itemId;
            this.title = title;
        }

        @ATSMethod(1)
        @Override // com.bytedance.sdk.component.image.ImageCallback
        public void onSuccess(ImageResult<Bitmap> result) {
            // A null result or null bitmap ends here with no event and no material report.
            if (result != null) {
                Bitmap bitmap = result.getData();
                if (bitmap != null) {
                    // Rounded before any reporting, so the material task receives the final
                    // bitmap.
                    Bitmap roundedBitmap = AdPreloadController.roundCornerBitmap(bitmap, 10.0f);
                    // Install status chooses the event status here and the 1-or-2 flag passed to
                    // reportMaterial later.
                    boolean installed = AdUtils.isPackageInstalled(AppContext.getContext(), this.packageName);
                    String tag = StringDecoder.decode(new byte[]{}, 120);
                    String status = installed ? StringDecoder.decode(new byte[]{}, 62) : StringCipher.decode(new byte[]{}, 223);
                    String category = StringDecoder.decode(new byte[]{}, 240);
                    StringBuilder detail = new StringBuilder();
                    detail.append(this.source);
                    detail.append(StringCipher.decode(new byte[]{}, 74));
                    detail.append(this.packageName);
                    String extra = StringCipher.decode(new byte[]{}, 3);
                    AdPreloadController.reportEvent(tag, this.logExtra, this.label, status, this.packageName, category, detail.toString(), extra);
                    // Material reporting runs on TaskExecutor, off the image callback thread.
                    TaskExecutor.execute(new BlurImageRunnable(this, installed, roundedBitmap));
                }
            }
        }

        /**
         * Reads the callback's private fields directly, which Java permits within the same outer
         * class; installed maps to 1, otherwise 2.
         */
        public class BlurImageRunnable implements Runnable {
            private final BlurImageCallback callback;
            private final boolean installed;
            private final Bitmap bitmap;

            public BlurImageRunnable(BlurImageCallback callback, boolean installed, Bitmap bitmap) {
                this.callback = callback;
                this.installed = installed;
                this.bitmap = bitmap;
            }

            @Override // java.lang.Runnable
            public void run() {
                AdEventReporter.reportMaterial(this.callback.key, this.callback.imageUrl, this.callback.label, StringDecoder.decode(new byte[]{}, 47), this.callback.itemId, this.installed ? 1 : 2, this.bitmap, this.callback.packageName, this.callback.title, this.callback.logExtra);
            }
        }

        @ATSMethod(2)
        @Override // com.bytedance.sdk.component.image.ImageCallback
        public void onFailure(int code, String message, Throwable throwable) {
        }
    }

    private void loadBlurredImage(String key, String imageUrl, String packageName, int itemId, String label, String title, String logExtra, String source) {
        // Requests the image decoded as ARGB_4444 with blur level 2; the result is delivered to a
        // new BlurImageCallback holding this request's identifiers.
        ImageLoaderHolder.load(imageUrl).config(Bitmap.Config.ARGB_4444).blur(2).into(new BlurImageCallback(this, packageName, logExtra, label, source, key, imageUrl, itemId, title), 4);
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the input with transparent corners of the given
     * radius; the input bitmap is not drawn into.
     */
    public static Bitmap roundCornerBitmap(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent so the cut corners stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        // Only this colour's alpha matters, because the SRC_IN step below replaces its colour with
        // the source pixels.
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle was drawn, which trims the
        // corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static String loadRecords() {
        // Yields an empty string when nothing is stored, which checkFrequency treats as no earlier
        // shows.
        return AdSettings.getInstance().getString(StringDecoder.decode(new byte[]{}, 240), "");
    }

    public static void saveRecords(String records) {
        AdSettings.getInstance().putString(StringDecoder.decode(new byte[]{}, 35), records);
    }

    /**
     * Sends one stats event whose extra JSON is built lazily through the callback when the
     * reporter asks for it.
     */
    public static void reportEvent(String tag, String logExtra, String label, final String status, final String packageName, String category, final String detail, final String extra) {
        AdStatsReporter.sendEvent(tag, category, logExtra, label, new EventCallback() {
            @Override
            public void fill(JSONObject jSONObject) throws JSONException {
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(new byte[]{}, 44), status);
                params.put(StringDecoder.decode(new byte[]{}, 3), packageName);
                // Detail and extra are omitted when null or empty.
                if (!TextUtils.isEmpty(detail)) {
                    params.put(StringCipher.decode(new byte[]{}, 155), detail);
                }
                if (!TextUtils.isEmpty(extra)) {
                    params.put(StringCipher.decode(new byte[]{}, 123), extra);
                }
                // If the reporter passes a null object, the built params are discarded.
                if (jSONObject != null) {
                    jSONObject.put(StringCipher.decode(new byte[]{}, 212), params);
                }
            }
        });
    }

    /**
     * Keeps a stored list of past show times and allows a new one only if the last one is older than
     * the minimum interval and, once the limit is reached, the oldest counted one is outside the window.
     */
    public boolean checkFrequency(long windowMinutes, int maxCount, long minIntervalMillis) {
        try {
            Long windowMillis = -1L;
            int limit = -1;
            // Callers pass 1440 minutes, which becomes 86,400,000 ms, a one-day window.
            long millis = windowMinutes * 60 * 1000;
            try {
                windowMillis = Long.valueOf(millis);
                limit = maxCount;
            } catch (Exception e) {
                Logger.log(StringCipher.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 203), e.getMessage());
            }
            // A zero or negative window or limit denies the request and records nothing.
            if (windowMillis.longValue() >= 0 && limit >= 0 && windowMillis.longValue() != 0 && limit != 0) {
                String records = loadRecords();
                StringBuilder builder = new StringBuilder();
                long now = System.currentTimeMillis();
                // No earlier records: stores the current time alone and allows the request.
                if (TextUtils.isEmpty(records)) {
                    builder.append(now);
                    saveRecords(builder.toString());
                    return true;
                }
                String[] times = records.split(StringDecoder.decode(new byte[]{}, 120));
                int length = times.length;
                // Below the cap only the gap since the last record is checked; with limit 3 and
                // two stored times, a third is allowed once more than the interval has passed
                // since the second, and now is appended.
                if (length < limit) {
                    if (now - Long.parseLong(times[length - 1]) > minIntervalMillis) {
                        int index = 0;
                        while (index < length) {
                            builder.append(times[index]);
                            builder.append(StringDecoder.decode(new byte[]{}, 95));
                            index++;
                        }
                        builder.append(now);
                        saveRecords(builder.toString());
                        return true;
                    }
                } else {
                    // At or above the cap, start points at the oldest of the last limit entries.
                    // With defaults (limit 1, 1,800,000 ms gap, one-day window) and one stored
                    // time T, a request passes only when now - T exceeds both, which means after a
                    // full day.
                    int start = length - limit;
                    long startTime = Long.parseLong(times[start]);
                    boolean allowed = now - Long.parseLong(times[length - 1]) > minIntervalMillis && now - startTime > windowMillis.longValue();
                    if (allowed) {
                        // Rebuilds the list from the entries after start plus now, so it holds at
                        // most limit entries; empty fragments are skipped.
                        for (int index = start; index < length; index++) {
                            String time = times[index];
                            if (index != start && !TextUtils.isEmpty(time)) {
                                builder.append(time);
                                builder.append(StringDecoder.decode(new byte[]{}, 167));
                            }
                        }
                        builder.append(now);
                        saveRecords(builder.toString());
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            Logger.printExc(e);
            Logger.log(StringDecoder.decode(new byte[]{}, 71), StringCipher.decode(new byte[]{}, 228) + e.getMessage());
            return false;
        }
    }

    /**
     * Gates in order: load toggle, ad info availability (a null ad info passes), state 0, a
     * runtime permission on API 33+, then frequency. Frequency comes last because passing it
     * records a show time, so an earlier rejection uses up no slot.
     */
    private String checkBeforeLoad(String key, String imageUrl, String packageName, int itemId, String label, String extra, int state, String title, String logExtra) {
        if (!this.config.isLoadEnabled()) {
            return StringDecoder.decode(new byte[]{}, 63);
        }
        AdInfo2 adInfo = AdSdkManager.getInstance().getAdInfo();
        if (adInfo != null && !adInfo.isAvailable()) {
            return StringDecoder.decode(new byte[]{}, 136);
        }
        if (state == 0) {
            return StringCipher.decode(new byte[]{}, 11);
        }
        Context context = AppContext.getContext();
        if (context != null) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // The permission is checked only when both the app's target SDK and the device are at
            // API 33 or above.
            if (applicationInfo != null && applicationInfo.targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33 && !PermissionManager.getInstance().checkPermission(AppContext.getContext(), StringCipher.decode(new byte[]{}, 128))) {
                return StringDecoder.decode(new byte[]{}, 120);
            }
        }
        // Minimum gap is interval seconds times 1000; the default 1800 s gives 1,800,000 ms.
        return !checkFrequency(1440L, this.config.getFrequencyCount(), this.config.getIntervalSeconds() * 1000) ? StringDecoder.decode(new byte[]{}, 173) : null;
    }

    /**
     * Same gates as checkBeforeLoad except the show toggle replaces the load toggle and there is
     * no ad info check; both go through checkFrequency, so loads and shows count against one
     * shared cap.
     */
    private String checkBeforeShow(String key, String imageUrl, String packageName, String label, int state, String title, String logExtra) {
        if (!this.config.isShowEnabled()) {
            return StringDecoder.decode(new byte[]{}, 201);
        }
        if (state == 0) {
            return StringDecoder.decode(new byte[]{}, 89);
        }
        Context context = AppContext.getContext();
        if (context != null) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null && applicationInfo.targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33 && !PermissionManager.getInstance().checkPermission(AppContext.getContext(), StringCipher.decode(new byte[]{}, 45))) {
                return StringDecoder.decode(new byte[]{}, 34);
            }
        }
        return !checkFrequency(1440L, this.config.getFrequencyCount(), this.config.getIntervalSeconds() * 1000) ? StringCipher.decode(new byte[]{}, 213) : null;
    }
}
