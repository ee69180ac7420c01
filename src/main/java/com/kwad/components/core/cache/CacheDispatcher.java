/*
 * Chooses a cache strategy for each ad request and starts it. Three strategies are registered
 * under the keys 0, 1 and 2, which are matched against the strategy number in CacheConfig. load
 * runs on the strategy executor, where it reads the position's config, picks a strategy, tags the
 * request with a label taken from the strategy's name, reports the scene and hands the request to
 * the chosen strategy. The result of the support check is kept in a static flag shared by all
 * calls.
 */
package com.kwad.components.core.cache;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.kwad.components.core.request.AdRequestExtras;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.commercial.detail.SceneReporter;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.protect.strings.codec.StringDecoder;

import protect.strings.runtime.codec.impl.StringDecrypter;

/**
 * 缓存分发器
 */
public class CacheDispatcher {

    /**
     * Keyed by the cacheStrategy value from CacheConfig; a key with no entry makes get return
     * null.
     */
    @NonNull
    private final SparseArray<CacheStrategy> strategies = new SparseArray<>();

    private CacheDispatcher() {
        strategies.append(0, new PreloadStrategy());
        strategies.append(1, new ReuseStrategy());
        strategies.append(2, new LocalCacheStrategy());
    }

    /**
     * Created lazily with double-checked locking on this volatile field.
     */
    private static volatile CacheDispatcher instance;

    public static CacheDispatcher getInstance() {
        if (instance == null) {
            synchronized (CacheDispatcher.class) {
                if (instance == null) {
                    instance = new CacheDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Once this flag is false it stays false, and later checks return at once without looking up
     * the component or the class again. A disabled component returns false without changing the
     * flag, so it is checked again on the next call.
     */
    private static boolean available = true;

    private static boolean checkSupported() {
        if (!available) {
            return false;
        }
        try {
            if (ComponentRegistry.isDisabled(StringDecrypter.decrypt(new byte[]{}, 48))) {
                return false;
            }
            Class.forName(StringDecoder.decode(new byte[]{}, 234));
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        return available;
    }

    /**
     * Returns at once; the config lookup reads the database, so all the work runs on the strategy
     * executor.
     */
    public final void load(final AdRequest request) {
        GlobalThreadPools.getStrategyExecutor().submit(new Task() {
            @Override
            public final void doTask() {
                // getByPosId never returns null; at worst it returns the shared default.
                @NonNull final CacheConfig config = CacheConfig.getByPosId(request.getPosId());
                // Posts debug logging to the UI thread without waiting for it to run.
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        CacheDebug.logEntry(config);
                    }
                });
                CacheStrategy strategy = null;
                // Strategy 0 is used when isSupported is true, or when the position has a stored
                // config that is switched off. Otherwise the config's own number selects the
                // entry; for example, a stored, enabled config with strategy 2 picks the entry
                // under key 2.
                if (isSupported() || (!config.isDefault() && !config.isEnable())) {
                    strategy = strategies.get(0);
                } else {
                    strategy = strategies.get(config.getCacheStrategy());
                }
                // A strategy number outside 0 to 2 finds no entry, so the entry under key 1 is
                // used.
                if (strategy == null) {
                    strategy = strategies.get(1);
                }

                AdRequestExtras extras = request.getExtras();
                if (extras != null) {
                    strategy.getName();
                    extras.onStrategySelected();
                }

                // The tag is set before the report and the load, so the request already carries it
                // when the strategy runs.
                applySceneStrategy(request, strategy);

                SceneReporter.reportSceneString(request.requestParams.adScene, request.getReportInfo());
                strategy.load(request);
            }
        });
    }

    private static boolean isSupported() {
        return checkSupported();
    }

    /**
     * Maps the strategy name to one of three tags: two specific names each get their own tag, and
     * every other name gets the third. The hashCode switch only narrows the candidates, because
     * equals still has to confirm the name, so a different name with the same hash falls to the
     * default tag. The value 65535 marks "no match".
     */
    private static void applySceneStrategy(AdRequest request, CacheStrategy strategy) {
        String strategyName = strategy.getName();
        char matched = 65535;
        switch (strategyName.hashCode()) {
            case -1324266411:
                if (strategyName.equals(StringDecoder.decode(new byte[]{}, 172))) {
                    matched = 1;
                    break;
                }
                break;
            case 1058438662:
                if (strategyName.equals(StringDecoder.decode(new byte[]{}, 169))) {
                    matched = 0;
                    break;
                }
                break;
        }
        switch (matched) {
            case 0:
                request.setStrategyTag(StringDecoder.decode(new byte[]{}, 13));
                return;
            case 1:
                request.setStrategyTag(StringDecoder.decode(new byte[]{}, 63));
                return;
            default:
                request.setStrategyTag(StringDecoder.decode(new byte[]{}, 57));
        }
    }
}
