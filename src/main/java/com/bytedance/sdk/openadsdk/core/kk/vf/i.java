/*
 * Registers a bridge task that answers a page's request after a delay, in milliseconds, that the
 * page supplies. The static helper adds a factory to the loader, so each call gets a fresh i that
 * holds the ad context weakly and keeps the ad info. execute reads the delay into qv and builds a
 * callback m whose vf posts an empty JSON result to the main thread after qv milliseconds. The
 * callback runs at once if the context is ready; otherwise it is handed to runWhenReady. qv must
 * be set before m.vf runs, because the posted runnable reads it at that moment.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.strings.crypto.runtime.StringDecoder;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 定时器回调
 */
public class i extends com.bytedance.sdk.component.bridge.Task<JSONObject, JSONObject> {

    /**
     * Weak, so a pending task does not keep the ad context alive; a collected context makes
     * execute finish empty.
     */
    private WeakReference<AdContext> vf;
    @Nullable
    private AdInfo4 s;
    /**
     * Delay in milliseconds for the posted result, copied from the request before the callback can
     * fire.
     */
    private long qv;
    private com.bytedance.sdk.openadsdk.core.xg.cy m;


    public i(@Nullable AdContext adContext, @Nullable AdInfo4 adModel) {
        this.vf = new WeakReference<>(adContext);
        this.s = adModel;
    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, @Nullable AdContext controller, @Nullable AdInfo4 adInfo) {
        loader.addTask(StringDecoder.decode(new byte[]{}, 225),
                new com.bytedance.sdk.component.bridge.Task.Factory() {
                    @Override
                    public com.bytedance.sdk.component.bridge.Task create() {
                        // A new instance per call keeps qv and m separate between timers started
                        // by different requests.
                        return new i(controller, adInfo);
                    }
                }
        );
    }


    @Override
    public void execute(@Nullable JSONObject params, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        AdContext controller = this.vf.get();
        // A missing context or missing params ends the task at once with an empty result and
        // starts no timer.
        if (controller == null || params == null) {
            finishEmpty();
            return;
        }

        m = new com.bytedance.sdk.openadsdk.core.xg.cy() {
            @Override
            public void vf() {
                // Posting on the main looper delivers the result on the UI thread from whatever
                // thread vf is called on; each call creates its own Handler.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject result = new JSONObject();
                            i.this.deliverResult(result);
                        } catch (Exception e) {
                            com.bytedance.sdk.component.utils.Logger2.logError(StringDecoder.decode(new byte[]{}, 137), e.getMessage());
                        }
                    }
                }, i.this.qv);
            }
        };

        // A missing or non-numeric value reads as -1.
        int delayMillis = params.optInt(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 194), -1);

        // A negative or missing delay returns here, so no timer is scheduled.
        if (delayMillis < 0) return;

        this.qv = delayMillis;

        // With a ready context the timer starts now; a delay of 500 gives an empty result 500 ms
        // later. Otherwise the 500 ms count starts only when m.vf is called.
        if (controller.isReady()) {
            m.vf();
            return;

        }

        controller.runWhenReady(m);

    }


    @Override
    public void onCancel() {
    }
}
