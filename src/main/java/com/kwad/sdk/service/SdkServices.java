package com.kwad.sdk.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.function.Function4;
import com.kwad.sdk.service.api.ErrorCollectService;
import com.kwad.sdk.service.api.ImageLoaderService;
import com.kwad.sdk.service.api.SdkConfigService;
import com.kwad.sdk.service.api.SdkContextService;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The services the SDK registers at init: the host's facts, the app config's switches, the error
 * collector, the direct-IP settings and the image cache.
 */
public final class SdkServices implements com.kwad.sdk.service.services.ContextService,
        com.kwad.sdk.service.modules.AdBrowseGuardService, com.kwad.sdk.service.reporter.ExceptionReporter,
        SdkConfigService, SdkContextService, ImageLoaderService {
    public static final String API_VERSION = "3.3.76.5";
    public static final int API_VERSION_CODE = 3037605;

    private final Context context;
    private final SdkConfig config;

    public SdkServices(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Registers one instance under every service type it serves. */
    public void register() {
        ServiceProvider.put(com.kwad.sdk.service.api.ContextService.class, this);
        ServiceProvider.put(com.kwad.sdk.service.modules.ContextService.class, this);
        ServiceProvider.put(com.kwad.sdk.service.services.ContextService.class, this);
        ServiceProvider.put(com.kwad.sdk.service.api.AdBrowseGuardService.class, this);
        ServiceProvider.put(com.kwad.sdk.service.module.AdBrowseGuardService.class, this);
        ServiceProvider.put(com.kwad.sdk.service.modules.AdBrowseGuardService.class, this);
        ServiceProvider.put(ErrorCollectService.class, this);
        ServiceProvider.put(com.kwad.sdk.service.reporter.ExceptionReporter.class, this);
        ServiceProvider.put(SdkConfigService.class, this);
        ServiceProvider.put(SdkContextService.class, this);
        ServiceProvider.put(ImageLoaderService.class, this);
        ServiceProvider.put(com.kwad.sdk.core.network.ReportService.class, new com.kwad.sdk.core.network.NetworkReportService());
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getAppId() {
        return config.appId;
    }

    @Override
    public String getAppName() {
        if (config.appName != null) {
            return config.appName;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    @Override
    public String getApiVersion() {
        return API_VERSION;
    }

    @Override
    public int getApiVersionCode() {
        return API_VERSION_CODE;
    }

    @Override
    public boolean getDiagnosticFlag() {
        return config.debug;
    }

    @Override
    public boolean isContextWrapEnabled() {
        return false;
    }

    @Override
    public boolean isRooted() {
        return new File("/system/xbin/su").exists() || new File("/system/bin/su").exists();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void gatherException(Throwable throwable) {
        LogManager.printStackTraceOnly(throwable);
    }

    // the app config's switches: the config server stand-in gives none, so these are the SDK's defaults
    @Override
    public boolean isGuardEnabled() {
        return false;
    }

    @Override
    public boolean isAdBrowseBlocked() {
        return false;
    }

    @Override
    public boolean isNotifyEnabled() {
        return true;
    }

    @Override
    public int getNotifyMode() {
        return 0;
    }

    @Override
    public boolean isSdkConfigEnabled() {
        return false;
    }

    @Override
    public boolean isStatusEnabled() {
        return false;
    }

    @Override
    public boolean isHttpProxyEnabled() {
        return false;
    }

    @Override
    public int getIntentFlags(String scheme) {
        return 0;
    }

    @Override
    public List<String> getQueryPackages() {
        return new ArrayList<>();
    }

    @Override
    public String getFilterConfigJson() {
        return "";
    }

    @Override
    public String getLogRetryConfig() {
        return "";
    }

    @Override
    public String getSwitchJson() {
        return "";
    }

    @Override
    public <T> T getAppConfigData(T defaultValue, Function4<JSONObject, T> selector) {
        return AppConfigManager.getInstance().getAppConfigData(defaultValue, selector);
    }

    @Override
    public boolean isIpDirectEnabled() {
        return false;
    }

    @Override
    public boolean isIpDirectOtherListEnabled() {
        return false;
    }

    @Override
    public int getIpDirectMaxRtt() {
        return 0;
    }

    // no image is fetched in this build: nothing is cached
    @Override
    public File getCachedFile(String url) {
        return null;
    }

    @Override
    public void loadImage(boolean cacheOnly, String url, String width, String height) {
    }
}
