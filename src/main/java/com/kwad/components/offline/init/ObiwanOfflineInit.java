/*
 * Loads a logging offline component through the shared loader and, once it initializes, hooks it
 * into the SDK's logging. startInit runs the inherited init on the single instance, and the loader
 * later passes the component to onCompoReady, which initializes it with InitParams. On success the
 * component is wrapped, registered as LogComponent and added as a logger. Success is then reported
 * to the loader, and a config listener refreshes the logger and wrapper whenever SDK config is
 * loaded or read from cache. On failure only the error code is forwarded, through reportLoadError.
 */
package com.kwad.components.offline.init;

import android.content.Context;

import androidx.annotation.NonNull;

import com.guard.strings.runtime.StringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.obiwan.LogComponent;
import com.kwad.components.core.offline.loader.OfflineCompoInitializer;
import com.kwad.components.core.loader.OfflineCompoLoader;
import com.kwad.components.core.request.ConfigRequest;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.obiwan.IObiwanOfflineCompo;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.config.SdkConfigs;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;

import strings.guard.runtime.alt.decode.AltStringDecoder;

public final class ObiwanOfflineInit extends OfflineCompoLoader {
    /**
     * Holder idiom: the JVM creates INSTANCE on first use of Holder, so creation is lazy and
     * happens once even when threads race.
     */
    public static final class Holder {
        private static final ObiwanOfflineInit INSTANCE = new ObiwanOfflineInit();

        public static ObiwanOfflineInit getInstance() {
            return INSTANCE;
        }
    }

    private static ObiwanOfflineInit getInstance() {
        return Holder.getInstance();
    }

    private void initOfflineCompo(Context context, IObiwanOfflineCompo obiwanCompo) {
        // The callback decides the outcome, so nothing is registered until the component itself
        // reports success.
        obiwanCompo.init(context, new InitParams(), new InitCallBack() {
            @Override
            public final void onError(int errorCode) {
                // An error skips all registration; the loader only learns the code.
                ObiwanOfflineInit.notifyInitError(ObiwanOfflineInit.this, errorCode);
            }

            @Override
            public final void onSuccess(boolean isInAssets) {
                // Any throwable here is reported and swallowed, so a failure leaves the loader
                // without a success report instead of escaping into the component's callback.
                try {
                    ObiwanWrapper obiwanWrapper = new ObiwanWrapper(obiwanCompo);
                    // Registering under LogComponent lets other code look the wrapper up from the
                    // registry.
                    ComponentRegistry.registerInstance(LogComponent.class, obiwanWrapper);
                    LogManager.addLogger(new ObiwanLogger(obiwanWrapper.getLog()));
                    // Success is reported only after registration and logger setup finished
                    // without throwing.
                    ObiwanOfflineInit.startRemoteInit(ObiwanOfflineInit.this);
                    ConfigRequest.ConfigListener requestCallback = new ConfigRequest.ConfigListener() {
                        @Override
                        public final void onConfigLoaded(@NonNull SdkConfigData sdkConfigData) {
                            updateConfigs();
                        }

                        // Shared by both config callbacks; obiwanEnabled is reread each time, so a
                        // config change switches between passing a new logger and passing null.
                        private void updateConfigs() {
                            LogManager.addLogger(AppConfigManager.isConfigEnabled(SdkConfigs.obiwanEnabled)
                                    ? new ObiwanLogger(obiwanWrapper.getLog()) : null);
                            obiwanWrapper.updateConfigs();
                        }

                        @Override
                        public final void onConfigCached() {
                            updateConfigs();
                        }
                    };
                    ConfigRequest.registerListener(requestCallback);
                } catch (Throwable t) {
                    ServiceProvider.reportSdkCaughtException(t);
                }
            }
        });
    }

    @Override
    public final void onCompoReady(Context context, boolean isInAssetsResult, IOfflineCompo iOfflineCompo) {
        // The loader must hand over an IObiwanOfflineCompo, otherwise this cast throws
        // ClassCastException.
        initOfflineCompo(context, (IObiwanOfflineCompo) iOfflineCompo);
    }

    @Override
    public final String getTag() {
        return StringDecoder.decode(new byte[]{}, 250);
    }

    @Override
    public final boolean isEnabled() {
        return AppConfigManager.getBooleanConfig(SdkConfigs.obiwanEnabled).booleanValue();
    }

    @Override
    public final String getScene() {
        return StringDecoder.decode(new byte[]{}, 84);
    }

    @Override
    public final String getPluginId() {
        return StringDecoder.decode(new byte[]{}, 238);
    }

    @Override
    public final String getPluginVersion() {
        return StringDecoder.decode(new byte[]{}, 152);
    }

    @Override
    public final String getDomain() {
        return StringDecoder.decode(new byte[]{}, 159);
    }

    @Override
    public final String getDownloadUrl() {
        return StringDecoder.decode(new byte[]{}, 235);
    }

    @Override
    public final String getExtraParam() {
        return AltStringDecoder.decode(new byte[]{}, 188);
    }

    @Override
    public final String getCompoClassName() {
        return AltStringDecoder.decode(new byte[]{}, 155);
    }

    /**
     * Private so the Holder instance is the only one.
     */
    private ObiwanOfflineInit() {
    }

    private static void startRemoteInit(ObiwanOfflineInit obiwanOfflineInit) {
        obiwanOfflineInit.reportLoadSuccess();
    }

    private static void notifyInitError(ObiwanOfflineInit obiwanOfflineInit, int errorCode) {
        obiwanOfflineInit.reportLoadError(errorCode);
    }

    /**
     * The annotation names OfflineCompoInitializer as the caller of this entry point.
     */
    @InvokeBy(invokerClass = OfflineCompoInitializer.class, methodId = "initOC")
    public static void startInit(Context context) {
        getInstance().init(context);
    }
}
