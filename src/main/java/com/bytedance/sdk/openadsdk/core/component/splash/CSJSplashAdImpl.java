package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.core.bridge.PlaybackController;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ReportCheck;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;


import java.util.HashMap;
import java.util.Map;

/**
 * A splash ad: its view is a {@link TsView} (the ad's image over the screen with a skip button that counts down); it reports
 * its show and click and tells the media's listener of show, click and close (1 skipped, 2 time over, 3 opened).
 * As the first commit's presenter does, the splash cache that loaded it is told of the show and of a skip or time-over
 * ({@link SplashLoader#loadSplashAd}).
 */
public class CSJSplashAdImpl implements CSJSplashAd {
    public static final int CLOSE_SKIP = 1;
    public static final int CLOSE_TIME_OVER = 2;
    public static final int CLOSE_CLICK = 3;
    private static final int SHOW_SECONDS = 5;

    private final PlaybackController controller;
    private final SplashLoader splashLoader;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile SplashAdListener listener;
    private volatile Bitmap image;
    private volatile TsView view;
    private ReportCheck reportCheck;
    private boolean shown;
    private boolean closed;

    /** Told whether the splash's material (its image) arrived in time. */
    public interface RenderCallback {
        void onRendered();

        void onRenderFailed(int code, String message);
    }

    public CSJSplashAdImpl(Context context, AdInfo4 material, AdSlot2 slot, SplashLoader splashLoader) {
        this.controller = new PlaybackController(context, material, 4, slot, false);
        this.splashLoader = splashLoader;
    }

    public AdInfo4 getMaterial() {
        return controller.getMaterial();
    }

    /** Fetches the splash image; the callback is told on the main thread. */
    public void render(final long deadline, final RenderCallback callback) {
        final String url = getMaterial().getImageList().isEmpty() ? null : getMaterial().getImageList().get(0).getUrl();
        if (TextUtils.isEmpty(url)) {
            callback.onRenderFailed(ErrorCodes.MATERIAL_FAIL, ErrorCodes.getErrorMessage(ErrorCodes.MATERIAL_FAIL));
            return;
        }
        TaskExecutor.execute(() -> {
            final Bitmap bitmap = NetworkFactory.loadBitmap(url);
            main.post(() -> {
                if (bitmap == null) {
                    callback.onRenderFailed(ErrorCodes.MATERIAL_FAIL, ErrorCodes.getErrorMessage(ErrorCodes.MATERIAL_FAIL));
                } else if (SystemClock.elapsedRealtime() > deadline) {
                    callback.onRenderFailed(ErrorCodes.TIMEOUT, ErrorCodes.getErrorMessage(ErrorCodes.TIMEOUT));
                } else {
                    image = bitmap;
                    callback.onRendered();
                }
            });
        });
    }

    @Override
    public View getSplashView() {
        if (view == null && image != null) {
            view = build(controller.getContext());
        }
        return view;
    }

    /**
     * The splash's {@link TsView}: the countdown starts once its {@link EmptyView} sees the splash on screen; a click
     * before that makes the show known first ({@link ReportCheck}).
     */
    private TsView build(Context context) {
        final TsView root = new TsView(context, controller.getAdSlot() == null ? null : controller.getAdSlot().getCodeId(), getMaterial());
        root.vf(getMaterial());
        root.setOnClickListener(v -> onClicked(v));
        root.setSkipListener(v -> close(CLOSE_SKIP));
        root.setCountDownTime(SHOW_SECONDS);
        root.getCountDownView().setCountdownListener(() -> close(CLOSE_TIME_OVER));
        // as the SDK's splash presenter does: once shown, the countdown holds while the window has lost focus or the
        // view is off its window, and goes on when they come back
        root.setAttachedToWindowListener(new TsView.vf() {
            @Override
            public void vf(boolean paused) {
                root.getCountDownView().vf(paused);
            }

            @Override
            public void x() {
                root.getCountDownView().vf(!root.hasWindowFocus());
            }

            @Override
            public void uv() {
                root.getCountDownView().vf(true);
            }
        });
        EmptyView emptyView = new EmptyView(context, root);
        emptyView.setCallback(new EmptyView.vf() {
            @Override
            public void s() {
            }

            @Override
            public void vf() {
            }

            @Override
            public void vf(View view, Map<String, Object> data) {
                onShown(view);
                root.setIsShowSuccess(true);
                root.getCountDownView().vf();
            }

            @Override
            public void vf(boolean hasWindowFocus) {
            }
        });
        emptyView.setNeedCheckingShow(true);
        root.addView(emptyView, new FrameLayout.LayoutParams(0, 0));
        reportCheck = new ReportCheck(getMaterial(), context);
        reportCheck.setCondition(() -> shown);
        reportCheck.setEmptyView(emptyView);
        return root;
    }

    private void onShown(View v) {
        if (shown) {
            return;
        }
        shown = true;
        AdStatsReporter.reportAdShow(getMaterial(), SystemUtils.getEventTag(getMaterial()), new HashMap<>(), null);
        SplashAdListener l = listener;
        if (l != null) {
            l.onSplashAdShow(this);
        }
        handleRequest(true);
    }

    private void handleRequest(boolean refresh) {
        if (splashLoader != null) {
            splashLoader.loadSplashAd(null, getMaterial(), controller.getAdSlot(), refresh);
        }
    }

    private void onClicked(View v) {
        reportCheck.check(new HashMap<>(), null);
        AdStatsReporter.reportAdResult("click", getMaterial(), null, SystemUtils.getEventTag(getMaterial()), false, null, 0, false);
        SplashAdListener l = listener;
        if (l != null) {
            l.onSplashAdClick(this);
        }
        if (controller.getClickHandler().open()) {
            close(CLOSE_CLICK);
        }
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        if (closeType != CLOSE_CLICK) {
            handleRequest(false);
        }
        SplashAdListener l = listener;
        if (l != null) {
            l.onSplashAdClose(this, closeType);
        }
    }

    @Override
    public int getInteractionType() {
        return controller.getInteractionType();
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return getMaterial().getMediaExt();
    }

    @Override
    public void win(Double auctionPrice) {
        AdStatsReporter.reportStringEvent(getMaterial(), SystemUtils.getEventTag(getMaterial()), "bid_win", String.valueOf(auctionPrice));
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        AdStatsReporter.reportStringEvent(getMaterial(), SystemUtils.getEventTag(getMaterial()), "bid_loss", lossReason);
    }
}
