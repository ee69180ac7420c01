/*
 * Loads a splash ad by one of five integer strategies, running a SplashAdFetcher, a
 * SplashLoadManager or both, and forwarding their outcomes to a single LoadCallback. The two
 * loaders exchange data through shared fields: the manager's failure data goes into result, and
 * the fetcher's ad goes into cachedAd, so that whichever finishes second can copy the other's ad
 * slot and event log. Volatile flags coordinate the race in mode 3. The cancelled flag, set by
 * cancel, makes late fetcher ads go to the dispatcher instead of the callback. Callers construct
 * the controller and then call load; if the constructor got a null request or callback, load does
 * nothing.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.control;

import com.bytedance.sdk.openadsdk.core.component.splash.common.control.LoadCallback;

import android.text.TextUtils;

import com.protect.strings.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.logging2.LogInitializer;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.loader.SplashAdFetcher;
import com.bytedance.sdk.openadsdk.core.component.splash.loader.SplashLoadManager;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashRequestInfo;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;

import protect.strings.codec.text.cipher.TextDecoder;

public class SplashLoadController {

    /**
     * Set only when both request and callback are non-null; in mode 1 its slot and event log are
     * overwritten from the manager's failure data before the fetcher retry.
     */
    private SplashRequestInfo request;
    private LoadCallback<SplashAd2, SplashAdData> callback;
    /**
     * Failure data from the manager; a fetcher success that arrives later copies its ad slot and
     * event log onto the ad.
     */
    private SplashAdData result;
    /**
     * Last ad from the fetcher; a manager failure that arrives later stamps its ad slot and event
     * log onto it, covering the opposite order to result.
     */
    private SplashAd2 cachedAd;
    private SplashLoader dispatcher;
    /**
     * In mode 3, true once an ad has been handed to the callback; any later success is then
     * redirected or ignored.
     */
    public volatile boolean firstLoaded;
    /**
     * In mode 3, true once the manager has failed.
     */
    public volatile boolean secondLoaded;
    /**
     * In mode 3, true once the fetcher has failed; together with secondLoaded it decides which
     * failure handler reports.
     */
    public volatile boolean resultReady;
    /**
     * Only read by the fetcher's success handlers in modes 3 and 1.
     */
    public volatile boolean cancelled;

    /**
     * True only when both arguments are non-null, the slot's code id is non-empty and field_type
     * is zero or negative; for example, field_type 1 gives false.
     */
    public static boolean isValidSplash(AdSlot2 adSlot, EventLogEntry eventLog) {
        return adSlot != null &&
                eventLog != null &&
                !TextUtils.isEmpty(adSlot.getCodeId()) &&
                eventLog.field_type <= 0;
    }

    public SplashLoadController(
            SplashRequestInfo request,
            LoadCallback<SplashAd2, SplashAdData> callback,
            SplashLoader dispatcher) {
        // Returning early leaves every field null, and load checks for this before doing anything.
        if (request == null || callback == null) {
            return;
        }
        this.request = request;
        this.callback = callback;
        this.dispatcher = dispatcher;
    }

    /**
     * Types outside 0 to 4 match no case, so after the log call nothing is loaded and the callback
     * is never invoked.
     */
    public void load(final int type) {
        if (request == null || callback == null) {
            return;
        }
        LogInitializer.logError(
                StringDecoder.decode(new byte[]{}, 95), TextDecoder.decode(new byte[]{}, 216) + type);
        switch (type) {
            case 3:
                // Both loaders run at once; the first success is delivered, a late one goes to the dispatcher.
                new SplashAdFetcher().load(request, new LoadCallback<SplashAd2, SplashAdData>() {
                    @Override
                    public void onSuccess(SplashAd2 ad) {
                        cachedAd = ad;
                        // A late or cancelled ad is passed to the dispatcher with true and mode 3
                        // instead of being delivered, so the callback gets at most one success
                        // from this handler.
                        if (firstLoaded || cancelled) {
                            if (dispatcher != null && request != null) {
                                dispatcher.fetchSplashAd(
                                        ad,
                                        request.getAdSlot(),
                                        true,
                                        3);
                            }
                        } else {
                            // Non-null result means the manager already failed, so its slot and
                            // event log are moved onto this ad before delivery.
                            if (result != null && ad != null) {
                                ad.setAdSlot(result.getAdSlot());
                                ad.setEventLog(result.getEventLog());
                            }
                            firstLoaded = true;
                            callback.onSuccess(ad);
                        }
                    }

                    @Override
                    public void onFailure(SplashAdData splashAdData) {
                        resultReady = true;
                        // The error is only reported once both loaders have failed.
                        if (secondLoaded) {
                            callback.onFailure(splashAdData);
                        }
                        // When the dispatcher enables this type, a fetcher failure also asks it to
                        // request an ad for the current slot and event log.
                        if (SplashLoader.isTypeEnabled(type)) {
                            if (dispatcher != null && request != null) {
                                dispatcher.requestAd(request.getAdSlot(), request.getEventLog());
                            }
                        }
                    }
                });
                // Started straight after the fetcher without waiting, so the two loaders race.
                new SplashLoadManager(dispatcher).load(
                        request, new LoadCallback<SplashAd2, SplashAdData>() {
                            @Override
                            public void onSuccess(SplashAd2 ad) {
                                // Ignored if the fetcher already delivered; this path does not
                                // read cancelled.
                                if (firstLoaded) {
                                    return;
                                }
                                firstLoaded = true;
                                callback.onSuccess(ad);
                            }

                            @Override
                            public void onFailure(SplashAdData splashAdData) {
                                result = splashAdData;
                                if (cachedAd != null && splashAdData != null) {
                                    cachedAd.setAdSlot(splashAdData.getAdSlot());
                                    cachedAd.setEventLog(splashAdData.getEventLog());
                                }
                                secondLoaded = true;
                                // Trace: fetcher fails first, giving resultReady true but
                                // secondLoaded false, so nothing is reported; the manager then
                                // fails, sets secondLoaded and sees resultReady, so it reports. In
                                // the reverse order the fetcher's handler reports.
                                if (resultReady) {
                                    callback.onFailure(splashAdData);
                                }
                            }
                        });
                break;
            // Both loaders run in parallel with no flags, and each outcome goes straight to the
            // callback, so the callback may get one call from each loader.
            case 2:
                new SplashAdFetcher().load(request, new LoadCallback<SplashAd2, SplashAdData>() {
                    @Override
                    public void onSuccess(SplashAd2 ad) {
                        cachedAd = ad;
                        if (result != null && ad != null) {
                            ad.setAdSlot(result.getAdSlot());
                            ad.setEventLog(result.getEventLog());
                        }
                        LogInitializer.logError(
                                TextDecoder.decode(new byte[]{}, 77),
                                StringDecoder.decode(new byte[]{}, 214) + ad.getInfo());
                        callback.onSuccess(ad);
                    }

                    @Override
                    public void onFailure(SplashAdData splashAdData) {
                        LogInitializer.logError(
                                TextDecoder.decode(new byte[]{}, 85),
                                TextDecoder.decode(new byte[]{}, 47));
                        callback.onFailure(splashAdData);
                    }
                });
                new SplashLoadManager(dispatcher).load(
                        request, new LoadCallback<SplashAd2, SplashAdData>() {
                            @Override
                            public void onSuccess(SplashAd2 ad) {
                                LogInitializer.logError(
                                        TextDecoder.decode(new byte[]{}, 96),
                                        StringDecoder.decode(new byte[]{}, 100) + ad.getInfo());
                                callback.onSuccess(ad);
                            }

                            @Override
                            public void onFailure(SplashAdData splashAdData) {
                                // Stored so that a fetcher success arriving later can take this
                                // slot and event log.
                                result = splashAdData;
                                LogInitializer.logError(
                                        TextDecoder.decode(new byte[]{}, 21),
                                        StringDecoder.decode(new byte[]{}, 119));
                                if (cachedAd != null && splashAdData != null) {
                                    cachedAd.setAdSlot(splashAdData.getAdSlot());
                                    cachedAd.setEventLog(splashAdData.getEventLog());
                                }
                                callback.onFailure(splashAdData);
                            }
                        });
                break;
            case 1:
                // The fetcher is only tried after the load manager has failed.
                new SplashLoadManager(dispatcher).load(request, new LoadCallback<SplashAd2, SplashAdData>() {
                    @Override
                    public void onSuccess(SplashAd2 ad) {
                        // Success is delivered first; only afterwards is the dispatcher asked to
                        // request another ad, if this type is enabled.
                        callback.onSuccess(ad);
                        if (SplashLoader.isTypeEnabled(type)) {
                            if (dispatcher != null && request != null) {
                                dispatcher.requestAd(request.getAdSlot(), request.getEventLog());
                            }
                        }
                    }

                    @Override
                    public void onFailure(SplashAdData errorResult) {
                        // The fetcher retry then runs with the slot and event log from the
                        // manager's failure, because it receives this same request object.
                        if (errorResult != null && request != null) {
                            request.setAdSlot(errorResult.getAdSlot());
                            request.setEventLog(errorResult.getEventLog());
                        }
                        new SplashAdFetcher().load(request, new LoadCallback<SplashAd2, SplashAdData>() {
                            @Override
                            public void onSuccess(SplashAd2 ad) {
                                // After cancel the ad is not delivered; the dispatcher gets it
                                // with true and mode 1.
                                if (cancelled) {
                                    if (dispatcher != null && request != null) {
                                        dispatcher.fetchSplashAd(
                                                ad,
                                                request.getAdSlot(),
                                                true,
                                                1);
                                    }
                                } else {
                                    callback.onSuccess(ad);
                                }
                            }

                            @Override
                            public void onFailure(SplashAdData splashAdData) {
                                // The failure is reported before the dispatcher is asked to
                                // request an ad for this enabled type.
                                callback.onFailure(splashAdData);
                                if (SplashLoader.isTypeEnabled(type)) {
                                    if (dispatcher != null && request != null) {
                                        dispatcher.requestAd(request.getAdSlot(), request.getEventLog());
                                    }
                                }
                            }
                        });
                    }
                });
                break;
            // Fetcher only; the caller's callback is passed on unwrapped, so no shared fields are
            // touched.
            case 0:
                new SplashAdFetcher().load(request, callback);
                break;
            case 4:
                // Manager only; its outcome is forwarded unchanged through a wrapper callback.
                new SplashLoadManager(dispatcher).load(request, new LoadCallback<SplashAd2, SplashAdData>() {
                    @Override
                    public void onSuccess(SplashAd2 ad) {
                        callback.onSuccess(ad);
                    }

                    @Override
                    public void onFailure(SplashAdData splashAdData) {
                        callback.onFailure(splashAdData);
                    }
                });
                break;
        }
    }

    /**
     * Does not stop running loaders; it only changes where later fetcher successes go in modes 3
     * and 1.
     */
    public void cancel() {
        cancelled = true;
    }

}
