package com.kwad.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.components.core.deviceid.EgidManager;
import com.kwad.components.core.offline.loader.OfflineCompoInitializer;
import com.kwad.components.core.request.ConfigRequest;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.SdkInfoComponent;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.lifecycle.AppStateHolder;
import com.kwad.sdk.core.log.DebugFlags;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.service.SdkServices;
import com.kwad.sdk.service.ServiceProvider;

/**
 * Starts the SDK: its context and services, the config items and the app config fetch.
 */
public final class SdkInit {
    private static final String TAG = "SdkInit";

    private SdkInit() {
    }

    public static synchronized boolean init(Context context, SdkConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.appId)) {
            LogManager.e(TAG, "init refused: no context or app id");
            return false;
        }
        AppStateHolder.getInstance().init(context);
        if (SdkStatus.getInstance().isAvailable()) {
            return true;
        }
        SdkStatus.getInstance().setInitStartTime(android.os.SystemClock.elapsedRealtime());
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        DebugFlags.debug = config.debug;
        ServiceProvider.init(appContext);
        new SdkServices(appContext, config).register();
        AppConfigManager.initConfigList(appContext);
        EgidManager egidManager = new EgidManager();
        ComponentRegistry.register(SdkInfoComponent.class, egidManager);
        egidManager.init(appContext);
        SdkStatus.getInstance().setAvailable(true);
        ConfigRequest.request(appContext);
        OfflineCompoInitializer.initOC(appContext);
        LogManager.i(TAG, "init done, appId " + config.appId);
        return true;
    }

    public static boolean isInitSuccess() {
        return SdkStatus.getInstance().isAvailable();
    }
}
