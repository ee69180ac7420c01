/*
 * Abstract base for an ad adapter that holds up to six optional agent objects and routes each
 * AdData request to one of them by comparing the request's type string against decoded keys.
 * loadAD is the entry for loading: it defers work while the init agent exists but is not enabled,
 * or while a load delay is set, and then hands off to dispatchAdEvent. openAD, closeAD and
 * clearTimeOutAd do the same kind of routing for showing, closing and evicting. A missing agent is
 * skipped silently, while an unmatched type is reported through request.onError. Subclasses supply
 * getName and checkAD, fill in the agent fields they support, and may override the empty lifecycle
 * hooks.
 */
package ad.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import app.cache.page.PageCache;
import app.cache.page.PageCacheCallbacks;
import app.cache.page.PageGate;
import app.cache.page.PageLifecycle;
import app.cache.page.PageLoader;
import app.cache.page.PageNavigator;
import app.cache.page.PageTransitions;
import app.ad.sdk.render.AdConfig;
import app.util2.AppLog2;
import app.util2.MainHandler;
import app.strings.codec.core.text.TextDecoder;
import com.text.codec.util.StringDecoder;

/**
 * 基础广告适配器
 */
public abstract class BaseAdAdapter {
    /**
     * Set during field initialization, so an overriding getLogTag runs before subclass fields are
     * assigned and must not read them.
     */
    public String TAG = getLogTag();

    /**
     * 初始化广告
     */
    public PageGate baseInitAgent = null;

    /**
     * 横幅广告
     */
    public PageLoader baseBannerAgent = null;

    /**
     * 信息流广告
     */
    public PageLifecycle baseMsgAgent = null;

    /**
     * 激励视频广告
     */
    public PageCacheCallbacks baseRewardVideoAgent = null;

    /**
     * 开屏广告
     */
    public PageNavigator baseSplashAgent = null;

    /**
     * 插页广告
     */
    public PageTransitions baseIntersitialAgent = null;

    /**
     * Load delay in seconds, multiplied by 1000 in loadAD; 0 means loads are dispatched at once.
     * For example, 3 defers dispatch by 3000 ms.
     */
    private int delayLoadAdTime = 0;

    public abstract String getName();

    public String getLogTag() {
        // The default tag is the base class's simple name, not the runtime subclass's.
        return BaseAdAdapter.class.getSimpleName();
    }

    /**
     * 初始化广告SDK
     */
    public boolean init(Activity context) {
        // The default reports success without doing any work.
        return true;
    }

    public AdConfig getNativeAd(AdData request) {
        // The default has no native ad to return.
        return null;
    }


    /**
     * 预请求广告资源
     */
    public void loadAdSource(ParamStore request) {
        // Only asks the init agent to dispatch while it exists and is not yet enabled; both
        // listener callbacks are empty, so the outcome is not acted on here.
        if (baseInitAgent != null && !baseInitAgent.enabled) {
            baseInitAgent.dispatch(request, new PageGate.Listener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }

            });
        }
    }

    /**
     * 加载广告
     */
    public void loadAD(final AdData request) {
        AppLog2.logDebugMessage(TAG, TextDecoder.decode(new byte[]{}, 104) + request.getType());
        String type = request.getType();
        // Two reasons to defer share this branch, and the ternaries below choose between them with
        // the same test, so the init check takes priority over the delay.
        if ((baseInitAgent != null && !baseInitAgent.enabled) || delayLoadAdTime != 0) {
            AppLog2.logDebugMessage(TAG, request.getLabel() + TextDecoder.decode(new byte[]{}, 204) + request.getType());
            // 初始化未完成时2秒后重试，否则按设定的延迟时间加载
            MainHandler.postDelayed2((baseInitAgent != null && !baseInitAgent.enabled)
                            ? new Runnable() {
                        @Override
                        public void run() {
                            // Retries the whole of loadAD, so the init check is repeated every 2
                            // seconds until the agent is enabled. Once it is, a nonzero delay then
                            // defers the load once more, and only after that is the event
                            // dispatched.
                            loadAD(request);
                        }
                    }
                            : new Runnable() {
                        @Override
                        public void run() {
                            // Uses the type captured at call time. delayLoadAdTime is read when
                            // the runnable is posted, so changing it later does not affect a load
                            // that is already waiting.
                            dispatchAdEvent(type, request);
                        }
                    },
                    (baseInitAgent != null && !baseInitAgent.enabled) ? (1000 * 2) : (1000 * delayLoadAdTime)
            );
            // Without this return the request would also be dispatched immediately, in addition to
            // the deferred run.
            return;
        }

        // Reached only when no init agent is pending and the delay is 0.
        dispatchAdEvent(type, request);
    }

    /**
     * No-op by default.
     */
    public void loadAndShowAD(final AdData request) {
    }

    /**
     * 显示广告
     */
    public void openAD(AdData request, ViewClickListener listener) {
        AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 182) + request.getType());
        String type = request.getType();
        // This key is matched on purpose so that it is neither opened nor reported as an unknown
        // type.
        if (type.equals(TextDecoder.decode(new byte[]{}, 97))) {
            // 此类型无需在这里打开
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 183))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.loadContent(request, listener);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 131))) {
            // Two different keys reach the same agent here and below, through different methods.
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onTransitionEnd(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 81))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.onNavigateTo(request, listener);
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 76))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onPageShown(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 184))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onTransitionResume(request);
            }
        } else {
            // Only unmatched types report an error, with an empty first argument; a matched type
            // whose agent is null is ignored.
            request.onError("", StringDecoder.decode(new byte[]{}, 176));
        }
    }

    public void closeAD(AdData request) {
        AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 178) + request.getType());
        // Closing follows the same routing pattern as openAD, but with its own set of keys and
        // agent methods.
        String type = request.getType();
        if (type.equals(StringDecoder.decode(new byte[]{}, 107))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onPageUnloaded(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 187))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onTransitionCancel(request);
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 133))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.onNavigateOut();
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 110))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onPageClosed(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 84))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onTransitionReset(request);
            }
        } else {
            // Unmatched close types are reported the same way as in openAD.
            request.onError("", TextDecoder.decode(new byte[]{}, 32));
        }
    }

    /**
     * 清除超时的广告
     */
    public void clearTimeOutAd(AdData request) {
        AppLog2.logDebugMessage(TAG, TextDecoder.decode(new byte[]{}, 248) + request.getType());
        String type = request.getType();
        // Every agent assigned below must be assignable to PageCache, so one removePage call
        // covers all of them.
        PageCache adCache;
        // Eight separate keys all map to the message agent.
        if (type.equals(TextDecoder.decode(new byte[]{}, 93))
                || type.equals(StringDecoder.decode(new byte[]{}, 18))
                || type.equals(StringDecoder.decode(new byte[]{}, 117))
                || type.equals(StringDecoder.decode(new byte[]{}, 104))
                || type.equals(TextDecoder.decode(new byte[]{}, 36))
                || type.equals(StringDecoder.decode(new byte[]{}, 163))
                || type.equals(TextDecoder.decode(new byte[]{}, 255))
                || type.equals(StringDecoder.decode(new byte[]{}, 91))) {
            adCache = baseMsgAgent;
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 172))) {
            adCache = baseBannerAgent;
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 179))
                || type.equals(StringDecoder.decode(new byte[]{}, 231))) {
            adCache = baseIntersitialAgent;
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 10))) {
            adCache = baseSplashAgent;
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 86))) {
            adCache = baseRewardVideoAgent;
        } else {
            request.onError("", TextDecoder.decode(new byte[]{}, 189));
            return;
        }
        // A matched type with no agent configured does nothing and reports no error.
        if (adCache == null) {
            return;
        }
        // Eviction is keyed by getAdKey, not by type.
        adCache.removePage(request.getAdKey());
    }

    public void applicationAttachBaseContext(Application application, Context baseContext) {

    }

    public void applicationOnCreate(Application application) {

    }

    /**
     * Each subclass must implement this; the base class never calls it.
     */
    public abstract void checkAD(AdData request);

    public void onPause() {
    }

    public void onResume() {

    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        // Returns false unless a subclass overrides it.
        return false;
    }


    public void openSplash(String hash, String intersititial, String splash, String openApp) {
        if (baseSplashAgent != null) {
            // The gate must be assigned before navigate so that the splash agent sees the current
            // init agent rather than whatever it held before.
            baseSplashAgent.gate = baseInitAgent;
            baseSplashAgent.navigate(hash, intersititial, splash, openApp);
        } else {
            // Logs with a stack trace when no splash agent is configured.
            AppLog2.logDebugStack(TAG, StringDecoder.decode(new byte[]{}, 192));
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {

    }

    /**
     * Single routing point for load events, reached either directly or from a delayed runnable;
     * several keys lead to different methods on the message agent.
     */
    private void dispatchAdEvent(String type, AdData request) {
        if (type.equals(StringDecoder.decode(new byte[]{}, 191))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onPageResume(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 73))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onPageLoaded(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 0))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onTransitionStart(request);
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 249))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.onNavigateIn(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 162))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onPageReady(request);
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 186))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onPageInit(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 133))
                || type.equals(StringDecoder.decode(new byte[]{}, 47))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onPageSave(request);
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 189))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onPageCreated(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 101))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onPageRelease(request);
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 179))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onTransitionPause(request);
            }
        } else {
            // Unknown load types report an error through the request.
            request.onError("", StringDecoder.decode(new byte[]{}, 208));
        }
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    public void setDelayLoadAdTime(int delayLoadAdTime) {
        // Takes effect on the next loadAD call and is also read by its retries; no range check is
        // applied here.
        this.delayLoadAdTime = delayLoadAdTime;
    }

}
