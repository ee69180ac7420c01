/*
 * Loads the offline player component through a single shared instance and wires it into the SDK
 * once it is available. initOfflineCompo gets that instance and calls the inherited init. The
 * loader base class later passes the loaded component to onCompoReady, which casts it to the
 * player interface and starts it with a PlayerInitConfig. If that start succeeds, a
 * PlayerCompoAdapter is registered as the AdPlayerComponent and load success is reported;
 * otherwise the error code is reported. isEnabled gates loading on the Android API level and two
 * config values.
 */
package com.kwad.components.offline.player;

import android.content.Context;
import android.os.Build;

import com.protect.text.codec.StringCodec;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.player.AdPlayerComponent;
import com.kwad.components.core.offline.loader.OfflineCompoInitializer;
import com.kwad.components.core.loader.OfflineCompoLoader;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompo;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.config.SdkConfigs;
import com.kwad.sdk.service.ServiceProvider;

import app.text.crypto.string.decode.StringDecoder;

public final class OfflinePlayerComponent extends OfflineCompoLoader {

    /**
     * The byte parameter only gives the holder class an accessible constructor; it delegates to
     * the private no-argument constructor.
     */
    public OfflinePlayerComponent(byte b) {
        this();
    }

    @InvokeBy(invokerClass = OfflineCompoInitializer.class, methodId = "initOC")
    public static void initOfflineCompo(Context context) {
        getInstance().init(context);
    }

    @Override
    public final void onCompoReady(Context context, boolean z, IOfflineCompo iOfflineCompo) {
        // The cast assumes the loader hands over an IAdWaynePlayerOfflineCompo; any other type
        // throws ClassCastException here.
        initPlayer(context, (IAdWaynePlayerOfflineCompo) iOfflineCompo);
    }

    @Override
    public final String getTag() {
        return StringDecoder.decode(new byte[]{}, 156);
    }

    @Override
    public final boolean isEnabled() {
        int intValue = AppConfigManager.getIntConfig(SdkConfigs.playerMinSdk);
        int i = Build.VERSION.SDK_INT;
        // Disabled below API 18 whatever the config says, and also below the configured minimum.
        // For example, with playerMinSdk 21 on API 19, this returns false even when playerEnabled
        // is true.
        if (i < 18 || i < intValue || !AppConfigManager.getBooleanConfig(SdkConfigs.playerEnabled).booleanValue()) {
            return false;
        }
        return true;
    }

    @Override
    public final String getScene() {
        return StringCodec.decode(new byte[]{}, 103);
    }

    @Override
    public final String getPluginId() {
        return StringDecoder.decode(new byte[]{}, 252);
    }

    @Override
    public final String getPluginVersion() {
        return StringCodec.decode(new byte[]{}, 200);
    }

    @Override
    public final String getDomain() {
        return StringCodec.decode(new byte[]{}, 47);
    }

    @Override
    public final String getDownloadUrl() {
        return StringDecoder.decode(new byte[]{}, 198);
    }

    @Override
    public final String getExtraParam() {
        return StringCodec.decode(new byte[]{}, 205);
    }

    @Override
    public final String getCompoClassName() {
        return StringCodec.decode(new byte[]{}, 160);
    }

    /**
     * Initialization-on-demand holder: the instance is built the first time getInstance touches
     * this class, and class initialization runs once, so there is only one instance.
     */
    public static final class SingletonHolder {
        private static final OfflinePlayerComponent instance = new OfflinePlayerComponent((byte) 0);

        public static OfflinePlayerComponent getInstance() {
            return instance;
        }
    }

    private static OfflinePlayerComponent getInstance() {
        return SingletonHolder.getInstance();
    }

    private OfflinePlayerComponent() {
    }

    /**
     * Static bridges that let the anonymous callback reach the inherited reporting methods.
     */
    public static void onReady(OfflinePlayerComponent offlinePlayerComponent) {
        offlinePlayerComponent.reportLoadSuccess();
    }

    public static void onInitError(OfflinePlayerComponent offlinePlayerComponent, int i) {
        offlinePlayerComponent.reportLoadError(i);
    }

    private void initPlayer(Context context, final IAdWaynePlayerOfflineCompo iAdWaynePlayerOfflineCompo) {
        iAdWaynePlayerOfflineCompo.init(context, new PlayerInitConfig(), new InitCallBack() {
            @Override
            public final void onSuccess(boolean z) {
                try {
                    // Registration comes before the success report, so code reacting to success
                    // can already look up AdPlayerComponent. If registration throws, success is
                    // never reported and the throwable goes to the SDK exception reporter instead.
                    ComponentRegistry.register(AdPlayerComponent.class, new PlayerCompoAdapter(iAdWaynePlayerOfflineCompo));
                    OfflinePlayerComponent.onReady(OfflinePlayerComponent.this);
                } catch (Throwable th) {
                    ServiceProvider.reportSdkCaughtException(th);
                }
            }

            @Override
            public final void onError(int i) {
                OfflinePlayerComponent.onInitError(OfflinePlayerComponent.this, i);
            }
        });
    }
}
