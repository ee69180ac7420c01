/*
 * Drives one splash ad from binding to dismissal. bind reads the slot id, context, splash material
 * and countdown info from the container; if the material or the splash info is missing it reports
 * an error to the load callback, and otherwise it builds the TsView and wires an EmptyView. The
 * EmptyView's show callback records the show time, reports the show once, starts the countdown and
 * requests the next load. The skip button and the countdown's end both lead to initSplashView,
 * render-time reporting and finishSplashAdCallback. When the host attaches a parent,
 * attachToContainer swaps the TsView for the splashView root, and a main-looper handler then ticks
 * once per second until MSG_DISMISS_SPLASH calls finishSplash.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.text.strings.codec.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.b_2;
import com.bytedance.sdk.openadsdk.core.model.bk;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.model.jr;
import com.bytedance.sdk.openadsdk.core.model.mp;
import com.bytedance.sdk.openadsdk.core.model.rv;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.z;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashClickBarBtn;
import com.bytedance.sdk.openadsdk.core.component.splash.TsView;
import com.bytedance.sdk.openadsdk.core.component.splash.cy;
import com.bytedance.sdk.openadsdk.core.component.splash.control.SplashMaterialLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.material.model.SplashData;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ReportCheck;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.download.bridge.DownloadProgressCache;
import com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy;
import com.bytedance.sdk.openadsdk.core.component.splash.m.vf.ei;
import com.bytedance.sdk.openadsdk.core.fc.s.m;
import com.bytedance.sdk.openadsdk.core.ia_2;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.hs;
import com.bytedance.sdk.openadsdk.core.device2.k;
import com.bytedance.sdk.openadsdk.core.device2.sf;
import com.bytedance.sdk.openadsdk.core.mp_2;
import com.bytedance.sdk.openadsdk.mediation.MediationSplashManagerDefault;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.crypto.strings.codec.StringCipher;
import app.result.impl.ValueSetBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presents a splash ad: builds the {@link TsView}, reports show, click and skip events
 * and drives the countdown until the splash is dismissed.
 */
public class SplashAdPresenter extends com.bytedance.sdk.openadsdk.kk.m.s.s implements MessageHandler.Config, TsView.vf {

    /**
     * Handler message sent every 1000 ms; each tick adds one to elapsedSeconds until it reaches
     * countdownSeconds.
     */
    private static final int MSG_COUNTDOWN_TICK = 1;
    /**
     * Handler message that may report a dismiss event and then calls finishSplash.
     */
    private static final int MSG_DISMISS_SPLASH = 2;

    /**
     * Set once attachToContainer has swapped in the splashView root. Until then finishSplash only
     * clears finishable and releases nothing.
     */
    private boolean rendered;
    private SplashMaterialLoader<SplashData, SplashAdData> loader;
    public boolean splashReady;
    public boolean canceled;
    public AdClickListener adConfig;
    private com.bytedance.sdk.openadsdk.core.component.splash.uv splashView;
    public boolean videoEnabled;
    public com.bytedance.sdk.openadsdk.qv.vf.s.vf.vf sender;
    public com.bytedance.sdk.openadsdk.core.video.nativevideo.qv nativeVideo;
    private AdSlot2 adSlot;
    public SplashAd2 splashAd;
    public m adWidget;
    private Context context;
    public com.bytedance.sdk.openadsdk.core.if_.vf.s imageHolder;
    private boolean skipVisible;
    public SoftReference<com.bytedance.sdk.openadsdk.kk.m.vf.m> callbackRef;
    private Activity activity;
    public AdInfo4 ad;
    private SplashLoader splashLoader;
    public ShowListener showListener;
    public TsView splashContainer;
    public View.OnTouchListener slideUpTouchListener;
    public ei splashInfo;
    private float touchDownY;
    public SplashAdData adData;
    private String adSlotId;
    private com.bytedance.sdk.openadsdk.qv.vf.s.vf.s cardSender;
    private float touchUpY;
    /**
     * Guards the single click report in u(). While it is true, handleCountdown does nothing.
     */
    public AtomicBoolean clicked = new AtomicBoolean(false);
    public final Map<String, Object> extras = new HashMap<>();
    private Double ecpm = null;
    private boolean priceReported = false;
    private boolean secondPriceReported = false;
    public boolean adFinished = false;
    public int defaultCountdown = 3;
    public int splashMode = -1;
    /**
     * Bound to the main looper, so handleMsg and the 100 ms auto-finish runnable both run on the
     * UI thread.
     */
    private final MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);
    public boolean countdownFinished = false;
    public boolean finished = false;
    public long showTime = 0L;
    public Map<String, Object> reportExtras = new HashMap<>();
    public AtomicBoolean tracked = new AtomicBoolean(false);
    public boolean finishable = true;
    public boolean forceRelease = false;
    private com.bytedance.sdk.openadsdk.core.component.splash.vf_2 splashCallback = new com.bytedance.sdk.openadsdk.core.component.splash.vf_2();
    private boolean released = false;
    /**
     * Ticks counted since the countdown callback last gave a positive value. It is compared
     * against countdownSeconds in handleMsg.
     */
    private long elapsedSeconds = 0L;
    private long countdownSeconds = 5L;
    public AtomicBoolean visibleFlag = new AtomicBoolean(false);
    public AtomicBoolean initFlag = new AtomicBoolean(false);
    public AtomicBoolean shownFlag = new AtomicBoolean(false);
    private boolean soundOn = true;
    public AtomicBoolean readyState = new AtomicBoolean(false);
    public int splashIndex = -1;
    public int slotIndex = -1;
    public final AtomicBoolean adShowFlag = new AtomicBoolean(false);
    private final AtomicBoolean showReported = new AtomicBoolean(false);
    /**
     * handleCountdown resumes countdownTimer only when this equals 2 and jr.vf(ad) holds; any
     * other value installs a fresh countdown listener.
     */
    public final AtomicInteger countdownStage = new AtomicInteger(0);
    public com.bytedance.sdk.openadsdk.core.component.splash.countdown.s countdownTimer = null;
    /**
     * Set in bind when either of two if__2 flags is on. It decides whether the EmptyView stays in
     * the container after the show and whether it is told to keep checking the show.
     */
    private boolean needCheckShow = false;
    /**
     * Incremented by every vf(boolean) call and reset to 1 by x(). Its value is passed to cy.vf in
     * uv().
     */
    private int pauseCount = 0;

    @Override
    public PluginValueSet ei() {
        // Copies the parent's value set and adds entry 1 on top of it. The parent's entries are
        // kept unless they also use key 1.
        ValueSetBuilder builder = ValueSetBuilder.from(super.ei());
        builder.put(1, mp_2.s);
        return builder.build();
    }

    /**
     * True only while rv.vf(ad) holds and none of countdownFinished, finished or canceled is set.
     */
    private boolean canShowSplash() {
        return rv.vf(ad) && !countdownFinished && !finished
                && !canceled;
    }

    public interface ShowListener {
        void onShown();
    }

    /**
     * Builds a new splashView on every call. It is registered with splashCallback and marked ready
     * only when splashCallback.m() is false and canShowSplash() passes. handleSkip sets finished
     * before calling this, so on that path the view is created but not registered.
     */
    private void initSplashView() {
        skipVisible = false;
        splashView = new com.bytedance.sdk.openadsdk.core.component.splash.uv();
        splashView.vf(context, ad);
        boolean canShow = !splashCallback.m() && canShowSplash();
        if (canShow) {
            if (callbackRef == null) {
                // Passes null when no callback was ever set. Otherwise it passes the soft
                // reference's current referent, which may also be null.
                splashView.vf(adSlotId, splashMode, splashCallback, null);
            } else {
                splashView.vf(adSlotId, splashMode, splashCallback, callbackRef.get());
            }
            // From this point kk() returns the splashView's root instead of null.
            splashReady = true;
            splashView.vf(2);
            if (splashCallback != null) {
                splashCallback.vf(this);
            }
        }
    }

    /**
     * Tears the splash down at most once. Before rendering it only records finishable = false.
     * After rendering, the released flag makes a second call return right away. It then releases
     * splashCallback and the native video and drops the sender, widget and activity references.
     */
    private void finishSplash() {
        if (!rendered) {
            finishable = false;
            return;
        }
        if (released) {
            return;
        }
        released = true;
        if (splashCallback != null) {
            splashCallback.vf();
            splashCallback = null;
        }
        if (nativeVideo != null) {
            nativeVideo.b();
        }
        sender = null;
        adWidget = null;
        activity = null;
    }

    @Override
    public Map<String, Object> bz() {
        if (ad != null) {
            mp materialMeta = ad.jm().get(0);
            if (materialMeta == null) {
                return ad.getMediaExt();
            }
            if (!materialMeta.x()) {
                return ad.getMediaExt();
            }
            String clickPackageName = materialMeta.vf();
            Map<String, Object> extraInfo = ad.getMediaExt();
            extraInfo.put(StringDecoder.decode(new byte[]{}, 146), clickPackageName);
            return extraInfo;
        }
        return null;
    }

    @Override
    public View kk() {
        if (!splashReady) {
            return null;
        }
        return splashView != null ? splashView.vf() : null;
    }

    @Override
    public com.bytedance.sdk.openadsdk.mediation.manager.vf.s.vf.x tt() {
        return new MediationSplashManagerDefault();
    }

    @Override
    public void u() {
        if (!clicked.getAndSet(true)) {
            cy.vf(
                    2,
                    ad,
                    adSlotId,
                    0
            );
        }
        if (splashContainer != null) {
            splashContainer.setSkipIconVisibility(View.GONE);
        }
    }

    @Override
    public int xg() {
        return ad == null ? -1 : ad.getInteractionType();
    }

    private void removeEmptyView() {
        // Removes only the first EmptyView child it finds, then stops. It returns at once when
        // there is no container or the container has no children.
        if (splashContainer == null) return;
        if (splashContainer.getChildCount() <= 0) return;
        for (int i = 0; i < splashContainer.getChildCount(); i++) {
            View view = splashContainer.getChildAt(i);
            if (view == null) continue;
            if (view instanceof EmptyView) {
                splashContainer.removeView(view);
                return;
            }
        }
    }

    /**
     * Needs a non-null ad whenever splashContainer exists, since it reads the button text. When
     * bk.vf(ad) is 1 it also installs the slide-up gesture.
     */
    private void refreshTsView() {
        if (splashContainer != null) {
            splashContainer.vf(ad.getButtonText(), adConfig);
            if (bk.vf(ad) == 1) {
                setSlideUpTouch();
            }
        }
    }

    // Forwards download progress to the registered callback and, if asked, reports it as a percentage.
    private void trackDownload(final boolean reportProgress) {
        // The key is read once here. Every progress update in the callbacks below is filed under
        // this same key.
        final String downloadKey = ad.getUText();
        adWidget.vf(new com.bytedance.sdk.openadsdk.core.fc.s.vf() {
            @Override
            public void m(long total, long current, String fileName, String appName) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().m(total, current, fileName, appName);
                }
                if (reportProgress && total > 0L) {
                    // Multiplying by 100 in long arithmetic before dividing keeps small fractions
                    // from truncating to 0. For example, current 500 and total 2000 give 50000 /
                    // 2000 = 25. The total > 0 check above prevents division by zero.
                    int percent = (int) (current * 100L / total);
                    DownloadProgressCache.updateProgress(downloadKey, 4, percent);
                }
            }

            @Override
            public void s(long total, long current, String fileName, String appName) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().s(total, current, fileName, appName);
                }
                if (reportProgress && total > 0L) {
                    int percent = (int) (current * 100L / total);
                    DownloadProgressCache.updateProgress(downloadKey, 2, percent);
                }
            }

            @Override
            public void vf() {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().vf();
                }
                if (reportProgress) {
                    // This callback has no byte counts, so it always reports progress 0.
                    DownloadProgressCache.updateProgress(downloadKey, 1, 0);
                }
            }

            @Override
            public void vf(long total, long current, String fileName, String appName) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().vf(total, current, fileName, appName);
                }
                if (reportProgress && total > 0L) {
                    int percent = (int) (current * 100L / total);
                    DownloadProgressCache.updateProgress(downloadKey, 3, percent);
                }
            }

            @Override
            public void vf(long total, String fileName, String appName) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().vf(total, fileName, appName);
                }
                if (reportProgress) {
                    // Both this callback and the one below report a fixed 100.
                    DownloadProgressCache.updateProgress(downloadKey, 5, 100);
                }
            }

            @Override
            public void vf(String fileName, String appName) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().vf(fileName, appName);
                }
                if (reportProgress) {
                    DownloadProgressCache.updateProgress(downloadKey, 6, 100);
                }
            }
        });
    }

    public void handleSkip() {
        // The finished guard makes the reporting, the next load request and the callback cleanup
        // run only once. sender.vf(this, 1) below still runs on every call.
        if (!finished) {
            finished = true;
            adFinished = true;
            if (!TextUtils.isEmpty(ad.xw())) {
                long showGapTime = 0;
                // If the show callback never ran, showTime is 0 and the gap is reported as 0.
                if (showTime > 0) {
                    showGapTime = System.currentTimeMillis() - showTime;
                }
                AdStatsReporter.reportStartTime(showGapTime, ad);
            }
            // finished is already true here, so canShowSplash fails and initSplashView does not
            // mark the splash ready.
            initSplashView();
            AdStatsReporter.reportRenderTime(showTime, ad);
            handleRequest(false);
            finishSplashAdCallback();
        }
        if (sender != null) {
            sender.vf(this, 1);
        }
    }

    public void scheduleAutoFinish() {
        // After 100 ms it marks the countdown finished and closes the splashView. If the static
        // x.vf flag is set, the flag is cleared and splashView.s() is deferred until the widget's
        // ei() callback fires. That deferral happens only when adWidget is a cy instance;
        // otherwise, with the flag set, nothing else happens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownFinished = true;
                if (com.bytedance.sdk.openadsdk.core.fc.m.m.x.vf) {
                    com.bytedance.sdk.openadsdk.core.fc.m.m.x.vf = false;
                    if (adWidget instanceof com.bytedance.sdk.openadsdk.core.fc.m.cy) {
                        com.bytedance.sdk.openadsdk.core.fc.m.cy widget = (com.bytedance.sdk.openadsdk.core.fc.m.cy) adWidget;
                        widget.ei().vf(new com.bytedance.sdk.openadsdk.core.fc.m.vf.vf() {
                            @Override
                            public void vf() {
                                if (splashView != null) {
                                    splashView.s();
                                }
                            }
                        });
                    }
                } else {
                    if (splashView != null) {
                        splashView.s();
                    }
                }
            }
        }, 100L);
    }

    public void finishSplashAdCallback() {
        // Calls b_2.kk().v(true) first. It then clears the tracker's callback that
        // loadWinnerBidding installed, but only if a tracker exists.
        b_2.kk().v(true);
        com.bytedance.sdk.openadsdk.core.k.vf tracker = b_2.kk().qv();
        if (tracker == null) {
            return;
        }
        tracker.s((com.bytedance.sdk.openadsdk.core.k.vf.s) null);
    }

    public void setSlideUpTouch() {
        // Installs the gesture only when the slot config exists and its v() equals 5. d() gives
        // the minimum slide distance, and g() gives the margins a touch must stay inside.
        if (ad == null) return;
        z slotConfig = ad.jj();
        if (slotConfig == null) return;
        if (slotConfig.v() != 5) return;
        final int slideDistance = slotConfig.d();
        final z.vf sizeLimit = slotConfig.g();
        slideUpTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Sizes and coordinates all go through sf.qv before being compared with the
                // margins and the slide distance.
                int width = sf.qv(context, view.getWidth());
                int height = sf.qv(context, view.getHeight());
                int eventX = sf.qv(context, event.getX());
                int eventY = sf.qv(context, event.getY());
                // out is true when the touch lies inside the box left by the four margins. With
                // width 360 and a left margin of 20, a press at x 10 makes it false and the press
                // is not consumed.
                boolean out = (eventX >= sizeLimit.vf() && eventY >= sizeLimit.m() && width - eventX >= sizeLimit.s() && height - eventY >= sizeLimit.qv());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!out) {
                            return false;
                        }
                        // touchUpY holds the press position and touchDownY holds the latest
                        // position. Move events update it without the margin check.
                        touchUpY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!out) {
                            return false;
                        }
                        touchDownY = event.getY();
                        final int slideDp = sf.qv(context, Math.abs(touchDownY - touchUpY));
                        // An upward slide gives a negative difference. For example, a press at y
                        // 800 and release at y 500 give -300, and once converted that distance
                        // must exceed slideDistance to fire the click.
                        if (touchDownY - touchUpY < 0 && slideDp > slideDistance && adConfig != null && splashContainer != null) {
                            adConfig.onClick(splashContainer, null);
                        }
                        break;
                }
                // Returning true consumes the press, so the move and release events keep arriving
                // here.
                return true;
            }
        };
        if (splashContainer != null) {
            splashContainer.setSlideUpTouchListener(slideUpTouchListener);
        }
    }

    public void onSkipClick() {
        // Called when the countdown view finishes. The adFinished guard makes the sender
        // notification and the next load request run once. Render time and finishSplashAdCallback
        // run on every call.
        initSplashView();
        AdStatsReporter.reportRenderTime(showTime, ad);
        if (sender != null && !adFinished) {
            adFinished = true;
            sender.vf(this, 2);
            handleRequest(false);
        }
        finishSplashAdCallback();
    }

    @Override
    public void uv() {
        if (adWidget != null) {
            adWidget.s();
        }
        if (ad != null) {
            ia_2.vf(ad.getUniqueKey());
        }
        k.s(ad != null ? ad.uv() : 0);
        if (countdownTimer != null) {
            countdownTimer.vf();
        }

        cy.vf(
                1,
                ad,
                adSlotId,
                pauseCount
        );
    }

    private void loadWinnerBidding() {
        // Installs a ReportCallback for this ad as the tracker callback. finishSplashAdCallback
        // later clears it by passing null.
        b_2.kk().qv().s(new ReportCallback(ad));
    }

    public void handleRequest(boolean refresh) {
        // Does nothing without a splashLoader. The show callback passes true, while handleSkip and
        // onSkipClick pass false.
        if (splashLoader != null) {
            splashLoader.loadSplashAd(loader, ad, adSlot, refresh);
        }
    }

    @Override
    public void x() {
        // Only after a successful show does it make the countdown view visible again and restart
        // the countdown; handleCountdown itself returns early if the ad was clicked. pauseCount is
        // reset to 1 either way.
        if (shownFlag != null && shownFlag.get()) {
            Logger2.error(StringCipher.decode(new byte[]{}, 91));
            if (splashContainer != null && splashContainer.getCountDownView() != null && splashContainer.getCountDownView().getView() != null) {
                splashContainer.getCountDownView().getView().setVisibility(View.VISIBLE);
            }
            handleCountdown(clicked.get());
        }
        pauseCount = 1;
    }

    /**
     * Each callback reports one long event for the ad, stamped with the current time in
     * milliseconds.
     */
    public static class ReportCallback implements com.bytedance.sdk.openadsdk.core.k.vf.s {
        public AdInfo4 ad;

        public ReportCallback(AdInfo4 ad) {
            this.ad = ad;
        }

        @Override
        public void s() {
            AdStatsReporter.reportLongEvent(ad, StringDecoder.decode(new byte[]{}, 224), StringCipher.decode(new byte[]{}, 178), System.currentTimeMillis());
        }

        @Override
        public void vf() {
            AdStatsReporter.reportLongEvent(ad, StringCipher.decode(new byte[]{}, 14), StringCipher.decode(new byte[]{}, 220), System.currentTimeMillis());
        }
    }

    private void bindEmptyView() {
        // Called from initTsView, so ad and splashContainer are non-null here. The EmptyView is
        // added as a child of the container, and its callbacks below fire when the splash is
        // shown.
        EmptyView emptyView = new EmptyView(context, splashContainer, ad.yl());
        emptyView.vf(ad, adSlotId);
        emptyView.setAdType(3);
        splashContainer.addView(emptyView);
        emptyView.setCallback(new EmptyView.vf() {
            // Marks whether prepareDownload has run once. It is volatile because the first run
            // hands work to VideoPlayer.execute.
            private volatile boolean handled = false;

            @Override
            public void vf(boolean needDetect) {
                if (adWidget != null && needDetect) {
                    adWidget.vf();
                }
            }

            @Override
            public void vf(View viewx, Map<String, Object> data) {
                prepareDownload();
                showTime = System.currentTimeMillis();
                if (showListener != null) {
                    showListener.onShown();
                }

                if (ad != null && splashAd != null) {
                    // The splash-level value from splashAd.cy() is copied onto the ad before the
                    // show is reported.
                    ad.ei(splashAd.cy());
                    reportExtras.put(StringDecoder.decode(new byte[]{}, 39), if__2.s().v(hs.v(ad)));
                    reportExtras.put(StringCipher.decode(new byte[]{}, 234), slotIndex);
                }

                // When the callback's data holds the checked key, one entry from it is copied into
                // reportExtras.
                if (data != null && data.containsKey(StringCipher.decode(new byte[]{}, 71))) {
                    reportExtras.put(StringDecoder.decode(new byte[]{}, 70), data.get(StringDecoder.decode(new byte[]{}, 16)));
                }

                // Records whether a show was already tracked before this callback. tracked is set
                // further down.
                reportExtras.put(StringCipher.decode(new byte[]{}, 28), tracked.get());

                // Set before the show report. bindReportCheck's condition returns this flag.
                adShowFlag.set(true);
                // Keeps reportAdShow, the vendor refresh and k.vf to the first show, even if the
                // EmptyView fires again.
                if (!showReported.get()) {
                    showReported.set(true);
                    AdStatsReporter.reportAdShow(ad, adSlotId, reportExtras, ecpm);
                    VendorStrategy.getInstance().refresh();
                    k.vf(ad != null ? ad.uv() : 0);
                }

                refreshTsView();

                // When needCheckShow is true the EmptyView stays in the container. Otherwise it
                // was told to keep checking the show and is removed here.
                if (!needCheckShow) {
                    removeEmptyView();
                }

                handleCountdown(clicked.get());

                boolean repeated = if__2.s().ci();
                // The sender hears about the first show. It hears about later shows only when
                // if__2 reports the repeated flag. For installed-app ads the app's package name is
                // then passed on with the context.
                if (sender != null && (!tracked.getAndSet(true) || repeated)) {
                    sender.vf(SplashAdPresenter.this);
                    if (ad != null && ad.cy() && ad.getAppInfo() != null) {
                        com.bytedance.sdk.openadsdk.uv.vf.vf().vf(context, ad.getAppInfo().getPackageName());
                    }
                }

                loadWinnerBidding();
                shownFlag.set(true);
                if (splashContainer != null) {
                    splashContainer.setIsShowSuccess(true);
                }
                handleRequest(true);
            }

            // The first call only schedules the download setup; later calls refresh it directly.
            private void prepareDownload() {
                if (handled) {
                    if (adWidget != null) {
                        try {
                            adWidget.vf(false);
                            // Progress is reported to the cache only when bk.vf(ad) is not 1;
                            // callbacks are forwarded in both cases.
                            trackDownload(bk.vf(ad) != 1);
                        } catch (Exception ignored) {
                        }
                    }
                    return;
                }
                handled = true;
                // Only interaction type 4 builds a widget. For any other type, handled is set and
                // later calls find adWidget null and do nothing.
                if (ad.getInteractionType() == 4) {
                    com.bytedance.sdk.openadsdk.playback.VideoPlayer.execute(new NamedRunnable(StringCipher.decode(new byte[]{}, 124)) {
                        @Override
                        public void run() {
                            // initRender creates adWidget and hooks download progress before the
                            // widget is configured below.
                            initRender(bk.vf(ad) != 1);
                            if (adWidget != null) {
                                adWidget.vf(false);
                            }
                            if (adWidget == null || splashContainer == null) {
                                return;
                            }
                            // The widget needs an Activity. It is taken from the container
                            // parent's context, and a failed lookup leaves it unset.
                            if (splashContainer.getParent() == null) return;
                            Context context = null;
                            try {
                                context = ((View) splashContainer.getParent()).getContext();
                            } catch (Exception ignored) {
                            }
                            if (context instanceof Activity) {
                                adWidget.vf((Activity) context);
                            }
                        }
                    });
                }
            }

            // Left empty; this EmptyView event triggers nothing here.
            @Override
            public void s() {

            }

            @Override
            public void vf() {
                prepareDownload();
            }
        });
        // Only used when needCheckShow is false; in that case the EmptyView is removed once the
        // show is handled.
        if (!needCheckShow) {
            emptyView.setNeedCheckingShow(true);
        }
        extras.put(StringCipher.decode(new byte[]{}, 41), splashMode);
        // A click listener with code 4. Clicks on the SplashClickBarBtn are dropped once
        // adFinished is set, while other views still go to the parent handler.
        adConfig = new AdClickListener(context, ad, adSlotId, 4) {
            @Override
            public void onClick(View view, ClickConfig clickConfig) {
                if (view instanceof SplashClickBarBtn && adFinished) return;
                super.onClick(view, clickConfig);
            }
        };
        // Registers this presenter and the shared extras map with the listener's components. Later
        // writes to extras are therefore visible to them.
        adConfig.getComponent(com.bytedance.sdk.openadsdk.core.s.vf.vf.vf.class).vf(this);
        adConfig.getComponent(com.bytedance.sdk.openadsdk.core.s.vf.m.vf.class).vf(extras);
        ReportCheck reportHandler = adConfig.getComponent(ReportCheck.class);
        bindReportCheck(reportHandler, emptyView);

        final View emptyDislike = splashContainer.getDislikeView();
        adConfig.s(emptyDislike);
        // On a handled click it reports render time, notifies the sender's s() and schedules the
        // 100 ms auto-finish.
        adConfig.getComponent(com.bytedance.sdk.openadsdk.core.s.vf.vf.vf.class).vf(new com.bytedance.sdk.openadsdk.core.s.vf.vf.vf.vf_2() {
            @Override
            public void vf(View viewvf, int actionType) {
                AdStatsReporter.reportRenderTime(showTime, ad);
                if (sender != null) {
                    sender.s(SplashAdPresenter.this);
                }
                scheduleAutoFinish();
            }
        });
        // The skip button goes through handleSkip, which reports and finishes only once.
        splashContainer.setSkipListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSkip();
            }
        });
    }

    public void handleCountdown(boolean clicked) {
        // No countdown runs after a click or before the TsView exists.
        if (clicked) return;
        if (splashContainer == null) return;
        if (countdownStage.get() == 2 && jr.vf(ad)) {
            if (countdownTimer != null) {
                countdownTimer.s();
            }
        } else {
            com.bytedance.sdk.openadsdk.core.component.splash.countdown.qv countDownView = splashContainer.getCountDownView();
            if (countDownView != null) {
                // A fresh countdown ends through onSkipClick, so the skip and timeout paths share
                // the same reporting.
                countDownView.setCountdownListener(new com.bytedance.sdk.openadsdk.core.component.splash.countdown.vf() {
                    @Override
                    public void vf() {
                        onSkipClick();
                    }
                });
                countDownView.vf(false);
                countDownView.vf();
            }
        }
    }

    /**
     * Stores the flag and re-applies it to the video view at once if the TsView already exists.
     */
    public void setVideoEnabled(boolean newEnabled) {
        this.videoEnabled = newEnabled;
        updateVideoView();
    }

    public void bind(com.bytedance.sdk.openadsdk.core.component.splash.m.vf.m container, SplashMaterialLoader<SplashData, SplashAdData> loadCallback,
            SplashLoader splashLoader) {
        // A null container or load callback returns without reporting anything. Every other
        // failure is reported to the load callback as error code 3.
        if (container == null) return;
        if (loadCallback == null) return;
        this.splashLoader = splashLoader;
        readyState.set((container.v()));
        loader = loadCallback;
        adData = new SplashAdData();
        adData.setCacheLoad(container.v());
        adData.setLoadType(container.s());
        adData.setAdInfo(this);
        context = container.getContext();
        adSlotId = container.x();
        splashAd = container.qv();
        ei newAdInfo = container.cy();
        // With refresh true, an existing splashInfo is kept. On the first bind splashContainer is
        // still null, so only imageHolder takes effect here and initTsView sets the countdown.
        setSplashInfo(newAdInfo, true);
        adSlot = container.uv();
        if (splashAd == null) {
            adData.setErrorCode(3);
            adData.setErrorMessage(StringCipher.decode(new byte[]{}, 14));
            loadCallback.vf(adData);
            return;
        }
        if (splashInfo == null) {
            adData.setErrorCode(3);
            adData.setErrorMessage(StringDecoder.decode(new byte[]{}, 253));
            loadCallback.vf(adData);
            return;
        }
        // ad is set only after both checks pass, so the failure paths leave it unset and never
        // build the TsView.
        ad = splashAd.getAdInfo();
        boolean isCache = if__2.s().op();
        int pre = if__2.s().ij() ? 1 : 0;
        // pre is 1 when if__2.s().ij() is true. needCheckShow is true if either that or op()
        // holds.
        needCheckShow = pre == 1 || isCache;
        initTsView();
    }

    private void updateVideoView() {
        // Does nothing unless video is enabled and the TsView exists. A pr() whose s() is 0 hides
        // the video view.
        if (videoEnabled && splashContainer != null) {
            if (ad != null && ad.pr() != null && ad.pr().s() == 0) {
                splashContainer.setVideoViewVisibility(View.GONE);
            } else {
                splashContainer.setVideoViewVisibility(View.VISIBLE);
                splashContainer.setVoiceViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is chosen from the state before the flip. When soundOn starts
                        // true, the first drawable is shown, soundOn becomes false and false is
                        // passed to the video.
                        Drawable drawable = soundOn
                                ? AppContexts.getDrawable(context, StringDecoder.decode(new byte[]{}, 13))
                                : AppContexts.getDrawable(context, StringDecoder.decode(new byte[]{}, 200));
                        splashContainer.setVoiceViewImageDrawable(drawable);
                        soundOn = !soundOn;
                        if (nativeVideo != null) {
                            nativeVideo.s(soundOn);
                        }
                    }
                });
            }
        }
    }

    private void initRender(boolean reportProgress) {
        // Replaces adWidget with a new widget for this ad. Download tracking is attached, and the
        // widget is handed to the click listener's component if one exists.
        adWidget = com.bytedance.sdk.openadsdk.core.fc.ei.vf(context, ad, adSlotId, false);
        trackDownload(reportProgress);
        if (adConfig != null) {
            adConfig.getComponent(com.bytedance.sdk.openadsdk.core.s.vf.vf.vf.class).vf(adWidget);
        }
    }

    /**
     * Safe to call before the TsView exists; it is simply a no-op then.
     */
    private void setCountdownTime(int timeLimit) {
        if (splashContainer != null) {
            splashContainer.setCountDownTime(timeLimit);
        }
    }

    /**
     * Runs at most once and only when ready with a container, ad and splashView. rendered is set
     * before the root check, so a null root still marks the splash as rendered.
     */
    private void attachToContainer(ViewGroup parentView) {
        if (!splashReady) {
            return;
        }
        if (splashContainer == null || ad == null || splashView == null) {
            return;
        }
        if (rendered) {
            return;
        }
        // The parent is read before splashContainer is cleared below, because it is needed
        // afterwards.
        ViewParent originParent = splashContainer.getParent();
        rendered = true;
        ViewGroup root = splashView.vf();
        if (root == null) {
            return;
        }
        if (nativeVideo != null) {
            nativeVideo.x();
        }
        // The root is detached from any earlier parent first, because a View that still has a
        // parent cannot be added to another.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }

        // The root takes the TsView's place in the original parent. The TsView is emptied and
        // dropped, so later code that checks splashContainer for null skips its steps.
        if (originParent instanceof ViewGroup) {
            ((ViewGroup) originParent).addView(root);
            sf.ei(splashContainer);
            splashContainer.removeAllViews();
            splashContainer = null;
        }

        root.setOnClickListener(null);
        root.setOnTouchListener(null);
        // With forceRelease set or on API level 19 and below, the video is released and null is
        // passed to the splashView.
        if (forceRelease || Build.VERSION.SDK_INT <= 19) {
            if (nativeVideo != null) {
                nativeVideo.b();
            }
            nativeVideo = null;
        }

        splashView.vf(nativeVideo, new com.bytedance.sdk.openadsdk.core.component.splash.uv.vf() {
            @Override
            public Context getActivity() {
                return activity;
            }

            // Marks the skip path, so handleMsg skips its dismiss report, and tears down at once.
            @Override
            public void s() {
                skipVisible = true;
                finishSplash();
            }

            // A negative value ticks again in 1 s and leaves the counters as they were. Zero
            // dismisses at once. A positive value restarts counting from zero: with 5, the fifth
            // tick dismisses.
            @Override
            public void vf(long countDown) {
                handler.removeMessages(MSG_COUNTDOWN_TICK);
                if (countDown < 0) {
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
                    return;
                } else if (countDown == 0) {
                    handler.sendEmptyMessage(MSG_DISMISS_SPLASH);
                    return;
                }
                countdownSeconds = countDown;
                elapsedSeconds = 0;
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
            }

            @Override
            public void vf() {
                handler.removeMessages(MSG_COUNTDOWN_TICK);
            }
        });
    }

    /**
     * Synchronized so that concurrent callers do not both pass the null check. With refresh true,
     * an existing info is kept. With refresh false it is replaced, and a null info skips the
     * countdown and image updates.
     */
    public synchronized void setSplashInfo(ei vvInfo, boolean refresh) {
        if (splashInfo != null && refresh) return;
        splashInfo = vvInfo;
        if (splashInfo != null) {
            setCountdownTime(splashInfo.cy());
            imageHolder = splashInfo.qv();
        }
    }

    private void initTsView() {
        // Resets adFinished, builds the TsView and binds the EmptyView. Only
        // ArrayIndexOutOfBoundsException is caught and logged, and whatever was built before it is
        // kept.
        if (ad == null) return;
        try {
            adFinished = false;
            splashContainer = new TsView(context, adSlotId, ad);
            splashContainer.setAttachedToWindowListener(this);
            updateVideoView();
            splashContainer.setCountDownViewPosition(ad);
            // A jr() of 0 hides the ad logo; any other value shows it.
            if (ad.jr() == 0) {
                if (splashContainer != null) {
                    splashContainer.setAdlogoViewVisibility(View.GONE);
                }
            } else {
                if (splashContainer != null) {
                    splashContainer.setAdlogoViewVisibility(View.VISIBLE);
                }
            }
            // A py() of 0 or below uses 3 seconds and leaves defaultCountdown as it is. A positive
            // value is stored and applied.
            if (ad.py() <= 0) {
                setCountdownTime(3);
            } else {
                defaultCountdown = ad.py();
                setCountdownTime(defaultCountdown);
            }
            updateTsView(ad);
            bindEmptyView();
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 190), e.getMessage());
        }
    }

    @Override
    public void vf(ViewGroup container) {
    }


    @Override
    public void s(Double ecpm) {
        this.ecpm = ecpm;
    }


    public void setShowListener(ShowListener listener) {
        this.showListener = listener;
    }

    private void updateTsView(AdInfo4 data) {
        if (data != null && splashContainer != null) {
            splashContainer.vf(data);
        }
    }

    /**
     * Each time the condition is checked, it first pushes the current empty view, reportExtras,
     * slot id and ecpm into the check. It returns true only after the show callback has set
     * adShowFlag.
     */
    public void bindReportCheck(final ReportCheck reportCheck, final EmptyView emptyView) {
        reportCheck.setCondition(new ReportCheck.Condition() {
            @Override
            public boolean isMet() {
                reportCheck.setEmptyView(emptyView);
                reportCheck.mergeExtras(reportExtras);
                reportCheck.setEventName(adSlotId);
                reportCheck.setThreshold(ecpm);
                return adShowFlag.get();
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_COUNTDOWN_TICK:
                // With countdownSeconds 3, the ticks raise elapsedSeconds to 1, 2 and 3. The third
                // tick meets the limit and sends the dismiss message instead of another tick.
                elapsedSeconds = elapsedSeconds + 1;
                if (elapsedSeconds >= countdownSeconds) {
                    handler.sendEmptyMessage(MSG_DISMISS_SPLASH);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
                }
                break;
            case MSG_DISMISS_SPLASH:
                // The dismiss event is reported only when the skip callback has not run and
                // rv.vf(ad) holds. finishSplash runs in every case.
                if (!skipVisible) {
                    if (rv.vf(ad)) {
                        try {
                            JSONObject params = new JSONObject();
                            params.put(StringDecoder.decode(new byte[]{}, 222), 0);
                            AdStatsReporter.reportJsonEvent(ad, StringCipher.decode(new byte[]{}, 29), StringCipher.decode(new byte[]{}, 211), params);
                        } catch (JSONException e) {
                            Logger2.logException(e);
                        }
                    }
                }
                finishSplash();
                break;
            default:
                break;
        }
    }

    @Override
    public void vf(boolean paused) {
        if (countdownTimer != null) {
            countdownTimer.vf(paused);
        }
        pauseCount = pauseCount + 1;
    }

    @Override
    public void vf(com.bytedance.sdk.openadsdk.kk.m.vf.m vh) {
        // A null callback is ignored, so the earlier one stays. The SoftReference may be cleared
        // by the garbage collector, so callers check get() for null.
        if (vh == null) return;
        callbackRef = new SoftReference<>(vh);
    }

    @Override
    public void vf(com.bytedance.sdk.openadsdk.qv.vf.s.vf.vf adSender) {
        sender = adSender;
    }

    @Override
    public void vf(com.bytedance.sdk.openadsdk.qv.vf.s.vf.s senderarg) {
        cardSender = senderarg;
        // Forwarded only while splashCallback exists; finishSplash nulls it.
        if (splashCallback != null) {
            splashCallback.vf(senderarg);
        }
    }

    @Override
    public View d() {
        return null;
    }

    @Override
    public void vf(ViewGroup parentView, Activity activity) {
        // The activity is stored first so that the splashView callback's getActivity() can return
        // it during attach.
        this.activity = activity;
        attachToContainer(parentView);
    }

    @Override
    public void vf(Double showPrice) {
        // The first call reports the price; later calls are ignored.
        if (priceReported) return;
        com.bytedance.sdk.openadsdk.core.device2.AdEventReporter.reportAsync(ad, showPrice);
        priceReported = true;
    }

    @Override
    public void vf(Double showPrice, String secondNotifyType, String eventType) {
        // Like the single-price report, only the first call is sent, tracked by its own flag.
        if (secondPriceReported) return;
        com.bytedance.sdk.openadsdk.core.device2.AdEventReporter.reportAsync(ad, showPrice, secondNotifyType, eventType);
        secondPriceReported = true;
    }

    @Override
    public void vf(com.bytedance.sdk.openadsdk.bridge.model.handler.JsEventHandler listener) {
        // Registered under the ad's unique key, and only when an ad is bound.
        if (ad != null) {
            com.bytedance.sdk.openadsdk.core.AdServiceLocator.put(ad.getUniqueKey(), listener, com.bytedance.sdk.openadsdk.bridge.model.handler.JsEventHandler.class);
        }
    }

    /**
     * Stores the index in splashIndex. slotIndex, which the show report uses, is a separate field.
     */
    public void setIndex(int index) {
        this.splashIndex = index;
    }
}
