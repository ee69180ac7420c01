/*
 * Preloads, holds and shows one push ad on behalf of a single host ad. requestPushAds loads one ad
 * for the host's scene and builds a PushAdDialog from it. Later, either onAdChanged, when the host
 * exits, or scheduleCheck, when the manager becomes idle, posts this task to the main handler. run
 * waits until no queued dialog is showing, then tryShowPush shows the dialog only if the manager
 * is still idle and this task has not shown before. The static loading flag and handler are shared
 * by all tasks, so one task's load or pending show affects the others.
 */
package com.kwad.components.ad.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.base.listener.AdShowListener;
import com.kwad.components.core.dialog.queue.DialogDismissListener;
import com.kwad.components.core.dialog.queue.DialogQueueManager;
import com.kwad.components.core.internal.api.AdInternalApi;
import com.kwad.components.core.load.AdLoader;
import com.kwad.components.core.load.SceneResult;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.PrefStore;
import com.text.crypt.codec.StringDecoder;

import java.util.List;

import strings.crypt.alt.codec.text.AltStringDecoder;

/**
 * 单个推送广告的广告任务
 */
public final class PushAdTask implements Runnable {
    // message ids posted to the main handler
    private static final int MSG_TYPE_SHOW = 1000001;
    /**
     * Used as Message.what so that hasMessages can find pending posts of each kind on the shared
     * handler.
     */
    private static final int MSG_TYPE_CHECK = 1000002;

    private final AdTemplate adTemplate;
    /**
     * Shared by all tasks: while it is true, requestPushAds on any task returns without loading. A
     * successful load leaves it set until tryShowPush passes its idle check.
     */
    private static volatile boolean loading;

    @Nullable
    private PushAdDialog pushDialog;

    /**
     * Delay in milliseconds between the host ad exiting and the attempt to show, taken from the
     * host's ad info.
     */
    private final long interval;
    /**
     * Static, so messages from every task land on one handler and hasMessages sees them all.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ensures each task shows its dialog at most once.
     */
    private boolean shown = false;

    public PushAdTask(@NonNull AdInternalApi ad) {
        this.adTemplate = ad.getAdTemplate();

        interval = AdInfoHelper.getAdPushShowDelayMs(AdTemplateHelper.getAdInfo(adTemplate));

        LogManager.debug(StringDecoder.decode(new byte[]{}, 23),
                AltStringDecoder.decode(new byte[]{}, 104) + adTemplate.hashCode()
                        + StringDecoder.decode(new byte[]{}, 183) + interval);
    }

    /**
     * 请求预加载推送广告
     */
    public void requestPushAds() {
        LogManager.warn(AltStringDecoder.decode(new byte[]{}, 61),
                AltStringDecoder.decode(new byte[]{}, 126) + loading);

        if (loading) {
            return;
        }

        // With no scene there is nothing to load, and loading stays false, so other tasks may
        // still load.
        if (adTemplate.mAdScene == null) {
            return;
        }
        loading = true;

        AdLoader.loadSingle(adTemplate.mAdScene, new AdLoader.LoadCallback() {
            @Override
            public void onAdsLoaded(@Nullable List<SceneResult> ads) {
                LogManager.debug(StringDecoder.decode(new byte[]{}, 83),
                        AltStringDecoder.decode(new byte[]{}, 159) + ads);
                if (ads == null || ads.size() <= 0) {
                    loading = false;
                    return;
                }

                // Only the first result is used. This local shadows the field, so the dialog is
                // built from the loaded push ad rather than from the host's template.
                AdTemplate adTemplate = ads.get(0).getAdTemplate();
                if (!AdInfoHelper.hasPushTkTemplate(AdTemplateHelper.getAdInfo(adTemplate))) {
                    loading = false;
                    LogManager.debug(AltStringDecoder.decode(new byte[]{}, 217),
                            StringDecoder.decode(new byte[]{}, 25));
                    return;
                }

                LogManager.debug(StringDecoder.decode(new byte[]{}, 187),
                        StringDecoder.decode(new byte[]{}, 236));
                Context context = ServiceProvider.getContext();
                // The dialog exists only after this callback, and tryShowPush skips the show while
                // it is null.
                pushDialog = new PushAdDialog(context, adTemplate);
            }

            @Override
            public void onError(int code, String msg) {
                LogManager.debug(AltStringDecoder.decode(new byte[]{}, 219),
                        AltStringDecoder.decode(new byte[]{}, 115) + msg);
                loading = false;
            }

            @Override
            public void onRequestResult(int resultType) {
            }
        });
    }

    /**
     * 外部通知任务广告状态发生变更，需要重新计算任务调度
     */
    public void onAdChanged(AdInternalApi ad) {
        AdTemplate template = ad.getAdTemplate();
        // Each task is offered every exiting ad, and a template mismatch means the ad belongs to
        // another task.
        if (!template.equals(adTemplate)) {
            LogManager.debug(StringDecoder.decode(new byte[]{}, 189),
                    StringDecoder.decode(new byte[]{}, 155));
            return;
        }

        LogManager.debug(AltStringDecoder.decode(new byte[]{}, 223),
                StringDecoder.decode(new byte[]{}, 43) + interval
                        + AltStringDecoder.decode(new byte[]{}, 69) + template.hashCode());
        // The show is posted only if the host still supports push ads.
        if (ad.supportPushAd()) {
            postDelayed(MSG_TYPE_SHOW, this, interval);
        }
    }

    public void scheduleCheck() {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 43),
                AltStringDecoder.decode(new byte[]{}, 55));
        // 如果当前没有显示任务，调度一个新的检查任务，否则不干预已有的任务
        if (!mainHandler.hasMessages(MSG_TYPE_SHOW)) {
            LogManager.debug(StringDecoder.decode(new byte[]{}, 24),
                    StringDecoder.decode(new byte[]{}, 72));
            // A short 500 ms delay before the idle re-check.
            postDelayed(MSG_TYPE_CHECK, this, 500);
        }
    }

    @Override
    public void run() {
        // While a queued dialog is showing, the attempt waits for its dismissal. The listener
        // removes itself so it fires only once.
        if (DialogQueueManager.getInstance().isShowing()) {
            DialogQueueManager.getInstance().addDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss() {
                    DialogQueueManager.getInstance().removeDismissListener(this);
                    tryShowPush();
                }
            });
        } else {
            tryShowPush();
        }
    }

    @MainThread
    private void tryShowPush() {
        // Idle is checked again because state can change during the posted delay.
        if (!PushAdManager.getInstance().isIdle()) {
            LogManager.debug(AltStringDecoder.decode(new byte[]{}, 240),
                    StringDecoder.decode(new byte[]{}, 83));
            return;
        }

        // Clearing the shared flag lets another task load its own push ad next.
        loading = false;
        if (shown) {
            return;
        }

        // Nothing is shown if the load failed, is unfinished or the dialog is not ready, and shown
        // stays false so a later message can try again.
        if (pushDialog != null && pushDialog.isReady()) {
            shown = true;
            pushDialog.show(new AdShowListener() {
                @Override
                public void onAdShow() {
                    // The show time is recorded when the ad actually appears, not when show is
                    // called.
                    PrefStore.setLastPushAdShowTime(System.currentTimeMillis());
                    PushShowTracker.getInstance().onShow();
                }

                @Override
                public void onAdClose() {
                    LogManager.debug(AltStringDecoder.decode(new byte[]{}, 136),
                            StringDecoder.decode(new byte[]{}, 166));
                    PushShowTracker.getInstance().onDismiss();
                    // Once closed, the task is dropped so later notifyTasks calls no longer
                    // schedule it.
                    PushAdManager.getInstance().removeTask(PushAdTask.this);
                }
            });
        }
    }

    private static void postDelayed(int type, Runnable runnable, long time) {
        // The runnable becomes the message callback, so delivery calls run, and what tags the
        // message for hasMessages.
        Message message = Message.obtain(mainHandler, runnable);
        message.what = type;
        mainHandler.sendMessageDelayed(message, time);
    }
}
