/*
 * Decides when push ads may appear by tracking which host ads are currently attached and which
 * proxy ads are alive. Each host ad reports enter and exit through the lifecycle listener that
 * attachTo installs. On enter, the ad is recorded, and if it is eligible a PushAdTask is created
 * that starts preloading. On exit, or when the last proxy is destroyed, the tasks are told to
 * re-check, and they can show only while isIdle holds. Ads and proxies are kept as weak-map keys
 * with one shared placeholder value, so the maps work as sets that do not keep their keys alive.
 */
package com.kwad.components.ad.push;

import com.kwad.components.core.internal.api.AdInternalApi;
import com.kwad.components.core.internal.api.AdLifecycleListener;
import com.kwad.components.core.proxy.AdProxy;
import com.kwad.components.core.proxy.AdProxyLifecycleListener;
import com.kwad.components.core.proxy.AdProxyRegistry;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.text.crypt.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import strings.crypt.alt.codec.text.AltStringDecoder;

/**
 * 负责所有推送广告的管理
 */
public class PushAdManager implements AdLifecycleListener {

    /**
     * 已注册的广告
     */
    private Map<AdInternalApi, Object> attachedAds;

    /**
     * 所有的推送广告广告任务
     */
    private List<PushAdTask> tasks;

    /**
     * 所有以代理广告方式展示的广告
     */
    private Map<AdProxy, Object> proxyHolders;

    /**
     * Values of adStyle that keep the manager from being idle while any attached ad carries one of
     * them.
     */
    private Set<Integer> pushStyles;

    private static volatile PushAdManager instance;

    private static final Object placeholder = new Object();

    /**
     * proxyCallback is written below, but as an instance field initializer it is assigned before
     * this body runs, so the registered listener is never null.
     */
    private PushAdManager() {
        attachedAds = new WeakHashMap<>();
        proxyHolders = new WeakHashMap<>();
        tasks = new ArrayList<>();
        pushStyles = new HashSet<>();
        AdProxyRegistry.getInstance().addListener(proxyCallback);

        // ad styles that block a push ad while they are registered
        pushStyles.add(2);
        pushStyles.add(3);
        pushStyles.add(13);
        pushStyles.add(6);
    }

    /**
     * A null template counts as not blocking.
     */
    private boolean isPushStyle(AdTemplate adTemplate) {
        return adTemplate != null && pushStyles.contains(adTemplate.adStyle);
    }

    private AdProxyLifecycleListener proxyCallback = new AdProxyLifecycleListener() {
        @Override
        public void onProxyCreate(AdProxy proxy) {
            super.onProxyCreate(proxy);
            proxyHolders.put(proxy, placeholder);
        }

        @Override
        public void onProxyDestroy(AdProxy proxy) {
            super.onProxyDestroy(proxy);
            proxyHolders.remove(proxy);
            // Tasks are notified only when the last proxy goes, because while any proxy remains
            // isIdle would return false anyway.
            if (proxyHolders.isEmpty()) {
                notifyTasks();
            }
        }
    };

    private void registerAd(AdInternalApi ad) {
        attachedAds.put(ad, placeholder);
        // The task starts its preload before it is added, so the load can begin as soon as the
        // host ad enters.
        if (isPushEligible(ad)) {
            PushAdTask task = new PushAdTask(ad);
            task.requestPushAds();
            tasks.add(task);
        }
    }

    private void unregisterAd(AdInternalApi ad) {
        attachedAds.remove(ad);
        // Every task receives the exiting ad, and only the task whose host template equals it
        // schedules its delayed show.
        for (PushAdTask task : tasks) {
            task.onAdChanged(ad);
        }

        // Removing a blocking-style ad may have made the manager idle, so waiting tasks get a
        // chance to check.
        if (isPushStyle(ad.getAdTemplate())) {
            notifyTasks();
        }
    }

    /**
     * Double-checked locking on a volatile field creates exactly one instance.
     */
    public static PushAdManager getInstance() {
        if (instance == null) {
            synchronized (PushAdManager.class) {
                if (instance == null) {
                    instance = new PushAdManager();
                }
            }
        }
        return instance;
    }

    private static boolean isPushEligible(AdInternalApi ad) {
        if (!ad.supportPushAd()) {
            return false;
        }

        return AdInfoHelper.shouldShowAdPush(AdTemplateHelper.getAdInfo(ad.getAdTemplate()));
    }

    @Override
    public void onAdEnter(AdInternalApi ad) {
        registerAd(ad);
    }

    @Override
    public void onAdExit(AdInternalApi ad) {
        unregisterAd(ad);
        // Listening also stops here, so the same ad must be passed to attachTo again before it
        // reports any further enter.
        detachFrom(ad);
    }

    /**
     * An attached ad with adStyle 3 makes this false; with no blocking-style ad and no live proxy
     * it is true.
     */
    public synchronized boolean isIdle() {
        for (AdInternalApi ad : attachedAds.keySet()) {
            if (isPushStyle(ad.getAdTemplate())) {
                return false;
            }
        }

        return proxyHolders.isEmpty();
    }

    public void attachTo(AdInternalApi ad) {
        if (ad != null) {
            ad.addLifecycleListener(this);
        }
    }

    public void detachFrom(AdInternalApi ad) {
        if (ad != null) {
            ad.removeLifecycleListener(this);
        }
    }

    /**
     * Called from the dialog close callback, so a task that has shown its ad leaves the list.
     */
    public void removeTask(PushAdTask task) {
        if (task != null) {
            tasks.remove(task);
        }
    }

    /**
     * 通知所有的推送广告广告重新检查自身展示状态
     */
    private synchronized void notifyTasks() {
        boolean idle = isIdle();
        LogManager.debug(StringDecoder.decode(new byte[]{}, 138),
                AltStringDecoder.decode(new byte[]{}, 87) + idle);
        // Checks are scheduled only when idle; otherwise the next exit or proxy destroy triggers
        // this again.
        if (idle) {
            for (PushAdTask task : tasks) {
                task.scheduleCheck();
            }
        }
    }

    /**
     * Shared placeholder value for weak maps used as sets.
     */
    public static Object getPlaceholder() {
        return placeholder;
    }
}
