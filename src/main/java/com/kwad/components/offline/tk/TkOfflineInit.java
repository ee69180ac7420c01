/*
 * Loads the Tk offline component, registers it as TkComponent, and tells listeners where it came
 * from and how long loading took. startInit stamps initStartTime and runs the inherited init, and
 * onCompoReady then receives the component plus whether it came from assets. On success the
 * wrapper is registered, the initialized flag is set, and listeners get source codes and timings.
 * A load report is sent, success is reported to the loader, and config changes refresh the
 * wrapper. Listeners added after success get an immediate fixed result, while an error only
 * forwards its code and leaves the flag false.
 */
package com.kwad.components.offline.tk;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.guard.strings.runtime.StringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.tk.LoadResultListener;
import com.kwad.components.core.offline.api.tk.TkComponent;
import com.kwad.components.core.offline.loader.OfflineCompoInitializer;
import com.kwad.components.core.loader.OfflineCompoLoader;
import com.kwad.components.core.request.ConfigRequest;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.tk.ITkOfflineCompo;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.solder.lib.PluginManager;
import com.kwad.sdk.SdkStatus;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config2.RemoteConfigManager;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.guard.runtime.alt.decode.AltStringDecoder;

public final class TkOfflineInit extends OfflineCompoLoader {
    public static final class Holder {
        private static final TkOfflineInit INSTANCE = new TkOfflineInit();

        public static TkOfflineInit getInstance() {
            return INSTANCE;
        }
    }

    public static TkOfflineInit getInstance() {
        return Holder.getInstance();
    }

    /**
     * Copy-on-write so notifyLoadResult can iterate while other threads add or remove listeners
     * without ConcurrentModificationException; duplicates are kept and notified once per entry.
     */
    private final List<LoadResultListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set only after a successful init and never cleared.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Written by startInit and read in initOfflineCompo; if onCompoReady ran without startInit it
     * stays 0 and offlineLoadTime becomes the whole elapsedRealtime value.
     */
    private static long initStartTime;

    public final void addListener(LoadResultListener listener) {
        if (listener == null) {
            return;
        }
        try {
            // A late listener gets fixed values (both sources 1, zero timings) instead of the real
            // ones, and it is still added to the list.
            if (initialized.get()) {
                listener.onLoadResult(1, 1, 0L, 0L);
            }
            listeners.add(listener);
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public final void removeListener(LoadResultListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Each listener is guarded separately, so one throwing does not stop the rest from being
     * called.
     */
    private void notifyLoadResult(int soSource, int offlineSource, long soLoadTime, long offlineLoadTime) {
        for (LoadResultListener listener : listeners) {
            try {
                listener.onLoadResult(soSource, offlineSource, soLoadTime, offlineLoadTime);
            } catch (Throwable t) {
                ServiceProvider.reportSdkCaughtException(t);
            }
        }
    }

    private void initOfflineCompo(Context context, boolean isInAssetsResult, ITkOfflineCompo iTkOfflineCompo) {
        // Two clocks: elapsedRealtime marks the start of component init, and offlineLoadTime
        // covers startInit up to now. Example: startInit at 1000 ms and onCompoReady at 1600 ms
        // give 600; onSuccess at 1900 ms gives a soLoadTime of 300.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long offlineLoadTime = SystemClock.elapsedRealtime() - initStartTime;
        iTkOfflineCompo.init(context, new TkInitParams(), new InitCallBack() {
            @Override
            public final void onError(int errorCode) {
                TkOfflineInit.notifyInitError(TkOfflineInit.this, errorCode);
            }

            @Override
            public final void onSuccess(boolean isInAssets) {
                try {
                    TkWrapper tkWrapper = new TkWrapper(iTkOfflineCompo);
                    ComponentRegistry.registerInstance(TkComponent.class, tkWrapper);
                    initialized.set(true);
                    // Source codes are 1 by default and 2 when from assets; soSource follows the
                    // callback's isInAssets, while offlineSource follows onCompoReady's
                    // isInAssetsResult.
                    int offlineSource = 1;
                    int soSource = isInAssets ? 2 : 1;
                    if (isInAssetsResult) {
                        offlineSource = 2;
                    }
                    dispatchLoadResult(TkOfflineInit.this, soSource, offlineSource, SystemClock.elapsedRealtime() - elapsedRealtime, offlineLoadTime);
                    // soLoadTime is read from the clock again here, so the reported value can be
                    // slightly larger than the one sent to listeners; the SDK init time is
                    // measured from SdkStatus's start time.
                    TkLoggerReporter.get().reportTKSOLoad(StringDecoder.decode(new byte[]{}, 48), new TKDownloadMsg().setDownloadState(3).setOfflineLoadTime(offlineLoadTime).setSoLoadTime(SystemClock.elapsedRealtime() - elapsedRealtime).setInitSdkTimeConsuming(SystemClock.elapsedRealtime() - SdkStatus.getInstance().getInitStartTime()).setThreadPoolCoreSize(PluginManager.getInstance().getConfig().getThreadPoolCoreSize()).setOfflineSource(offlineSource).setSoSource(soSource).toJson());
                    // Loader success comes after listeners and the report, and only if nothing
                    // above threw.
                    TkOfflineInit.startRemoteInit(TkOfflineInit.this);
                    ConfigRequest.registerListener(new ConfigRequest.ConfigListener() {
                        @Override
                        public final void onConfigLoaded(@NonNull SdkConfigData sdkConfigData) {
                            // Both config paths refresh the wrapper the same way; unlike loading,
                            // no enable flag is checked here.
                            tkWrapper.updateConfigs();
                        }

                        @Override
                        public final void onConfigCached() {
                            tkWrapper.updateConfigs();
                        }
                    });
                } catch (Throwable t) {
                    ServiceProvider.reportSdkCaughtException(t);
                }
            }
        });
    }

    @Override
    public final void onCompoReady(Context context, boolean isInAssetsResult, IOfflineCompo iOfflineCompo) {
        // The loader must hand over an ITkOfflineCompo, otherwise this cast throws
        // ClassCastException.
        initOfflineCompo(context, isInAssetsResult, (ITkOfflineCompo) iOfflineCompo);
    }

    @Override
    public final String getTag() {
        return AltStringDecoder.decode(new byte[]{}, 177);
    }

    @Override
    public final boolean isEnabled() {
        // Gated by the remote config manager's overall switch rather than by a component-specific
        // flag.
        return RemoteConfigManager.isEnabled();
    }

    @Override
    public final String getScene() {
        return AltStringDecoder.decode(new byte[]{}, 46);
    }

    @Override
    public final String getPluginId() {
        return StringDecoder.decode(new byte[]{}, 48);
    }

    @Override
    public final String getPluginVersion() {
        return StringDecoder.decode(new byte[]{}, 221);
    }

    @Override
    public final String getDomain() {
        return AltStringDecoder.decode(new byte[]{}, 61);
    }

    @Override
    public final String getDownloadUrl() {
        return StringDecoder.decode(new byte[]{}, 164);
    }

    @Override
    public final String getExtraParam() {
        return AltStringDecoder.decode(new byte[]{}, 195);
    }

    @Override
    public final String getCompoClassName() {
        return AltStringDecoder.decode(new byte[]{}, 212);
    }

    private TkOfflineInit() {
    }

    private static void startRemoteInit(TkOfflineInit tkOfflineInit) {
        tkOfflineInit.reportLoadSuccess();
    }

    private static void notifyInitError(TkOfflineInit tkOfflineInit, int errorCode) {
        tkOfflineInit.reportLoadError(errorCode);
    }

    private static void dispatchLoadResult(TkOfflineInit tkOfflineInit, int soSource, int offlineSource, long soLoadTime, long offlineLoadTime) {
        tkOfflineInit.notifyLoadResult(soSource, offlineSource, soLoadTime, offlineLoadTime);
    }

    @InvokeBy(invokerClass = OfflineCompoInitializer.class, methodId = "initOC")
    public static void startInit(Context context) {
        // Stamped before init so that offlineLoadTime includes the time spent fetching the
        // component.
        initStartTime = SystemClock.elapsedRealtime();
        getInstance().init(context);
    }
}
