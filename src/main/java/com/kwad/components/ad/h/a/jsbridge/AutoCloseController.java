package com.kwad.components.ad.h.a.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.TextDecoder;
import com.strings.crypto.util.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.interstitial.helper.InterstitialAdHelper;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.utils.ThreadUtils;

public final class AutoCloseController implements JsHandler {
    public static int TYPE_AUTO_CLOSE = 1;
    public static int TYPE_END_CARD = 2;

    private JsCallback callback;
    private CountdownTask countdownTask;
    private CloseListener listener;
    private int seconds;
    @Nullable private Runnable pendingStart;
    private int type;

    private AutoCloseController(int type, int seconds) {
        this.countdownTask = new CountdownTask();
        this.pendingStart = null;
        this.type = type;
        this.seconds = seconds;
    }

    private void dispatchClose(int remaining) {
        LogManager.d(StringDecoder.decode(new byte[]{}, 157),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 40))
                        .append(remaining)
                        .append(TextDecoder.decode(new byte[]{}, 46)).append(callback).toString());
        if (remaining < 0) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (listener != null && remaining == 0) {
            listener.onAutoClose(type);
        }
        CloseEvent closeEvent = new CloseEvent();
        closeEvent.code = remaining;
        closeEvent.type = type;
        if (callback != null) {
            callback.onSuccess(closeEvent);
        }
    }

    @Nullable
    public static AutoCloseController create(AdTemplate adTemplate) {
        AdInfo ei = AdTemplateHelper.getAdInfo(adTemplate);
        if (!!AdInfoHelper.isVideoMaterial(ei)) {
            return null;
        }
        if (AdInfoHelper.isPlayableEnabled(ei)) {
            return new AutoCloseController(TYPE_END_CARD, computeCloseSeconds(ei));
        }
        int i = ei.adInsertScreenInfo.autoCloseTime;
        if (i <= 0) {
            return null;
        }
        return new AutoCloseController(TYPE_AUTO_CLOSE, i);
    }


    public static void dispatchCloseOf(AutoCloseController autoCloseController, int remaining) {
        autoCloseController.dispatchClose(remaining);
    }

    private static int computeCloseSeconds(AdInfo adInfo) {
        int countdown = InterstitialAdHelper.getCountdownSeconds(adInfo);
        if (countdown <= 0) {
            countdown = 60;
        }
        int i = adInfo.adInsertScreenInfo.autoCloseTime;
        return i > 0 ? Math.min(countdown, i) : countdown;
    }

    public final void start() {
        LogManager.d(StringDecoder.decode(new byte[]{}, 50), new StringBuilder(StringDecoder.decode(new byte[]{}, 22)).append(callback).toString());
        if (callback == null) {
            // Start once the bridge callback has been set
            pendingStart = new Runnable() {
                @Override
                public final void run() {
                    start();
                }
            };
            return;
        }
        countdownTask.setRemaining(seconds);
        ThreadUtils.runOnUiThread(countdownTask);
    }

    public final void pause() {
        countdownTask.setPaused(true);
    }

    public final void resume() {
        countdownTask.setPaused(false);
    }

    @Override
    @NonNull
    public final String getKey() {
        return TextDecoder.decode(new byte[]{}, 160);
    }

    @Override
    public final void onDestroy() {
        callback = null;
    }

    public final void setListener(CloseListener closeListener) {
        listener = closeListener;
    }

    @Override
    public final void handleJsCall(String key, @NonNull JsCallback jsCallback) {
        callback = jsCallback;
        if (pendingStart != null) {
            pendingStart.run();
            pendingStart = null;
        }
    }

    public interface CloseListener {
        void onAutoClose(int type);
    }

    public final class CountdownTask implements Runnable {
        private boolean paused;
        private int remaining;

        private CountdownTask() {
            paused = false;
            remaining = -1;
        }

        public final void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        @Override
        public final void run() {
            LogManager.d(StringDecoder.decode(new byte[]{}, 202),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 75))
                            .append(paused)
                            .append(StringDecoder.decode(new byte[]{}, 200)).append(remaining).toString());
            // While paused, re-check every second without counting down
            if (paused) {
                ThreadUtils.runOnUiThreadDelay(this, null, 1000L);
            } else if (remaining < 0) {
            } else {
                dispatchCloseOf(AutoCloseController.this, remaining);
                remaining--;
                ThreadUtils.runOnUiThreadDelay(this, null, 1000L);
            }
        }

        public final void setPaused(boolean paused) {
            this.paused = paused;
        }
    }

    @KsJson
    public static class CloseEvent extends ResponseModel {
        public int type;
        public int code;
    }
}
