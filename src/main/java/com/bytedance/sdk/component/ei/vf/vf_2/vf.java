package com.bytedance.sdk.component.ei.vf.vf_2;

import android.content.Context;

import com.bytedance.sdk.component.ei.vf.cy;
import com.bytedance.sdk.component.ei.vf.qv;
import com.bytedance.sdk.component.service.storage.CacheConfig;
import com.bytedance.sdk.component.event.api.CacheInfo;
import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.HostConfig;
import com.bytedance.sdk.component.event.api.RequestListener;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;

/**
 * Builds the event log's host (core/tt/s_2): its name, context, host settings, store, limits and switches.
 * The host settings are the obfuscated qv, not the session's DispatchConfig, so the session dispatches nothing.
 */
public class vf {
    private FrequencyLimit defaultLimit;
    private FrequencyLimit dbLimit;
    private FrequencyLimit diskLimit;
    private boolean checkNetwork;
    private String appId;
    private Context context;
    private qv settings;
    private CacheInfo cacheInfo;
    private boolean enabled;

    public vf m(FrequencyLimit limit) {
        defaultLimit = limit;
        return this;
    }

    public vf vf(FrequencyLimit limit) {
        dbLimit = limit;
        return this;
    }

    public vf s(FrequencyLimit limit) {
        diskLimit = limit;
        return this;
    }

    public vf s(boolean checkNetwork) {
        this.checkNetwork = checkNetwork;
        return this;
    }

    public vf vf(String appId) {
        this.appId = appId;
        return this;
    }

    public vf vf(Context context) {
        this.context = context;
        return this;
    }

    public vf vf(qv settings) {
        this.settings = settings;
        return this;
    }

    public vf vf(CacheInfo cacheInfo) {
        this.cacheInfo = cacheInfo;
        return this;
    }

    public vf vf(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Host vf() {
        return new Host(this);
    }

    public static class Host implements HostConfig, cy {
        private final vf b;
        private boolean enabled;
        private CacheInfo cacheInfo;

        Host(vf builder) {
            b = builder;
            enabled = builder.enabled;
            cacheInfo = builder.cacheInfo;
        }

        @Override public String getAppId() { return b.appId; }
        @Override public Context getContext() { return b.context; }
        @Override public qv qv() { return b.settings; }
        @Override public String getType() { return null; }
        @Override public String getMode() { return null; }
        @Override public String getLogTag() { return b.appId; }
        @Override public String getReportInfo() { return null; }
        @Override public boolean isEnabled() { return enabled; }
        @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
        @Override public boolean shouldCheckNetwork() { return b.checkNetwork; }
        @Override public DispatchConfig getDispatchConfig() { return null; }
        @Override public CacheInfo getCacheInfo() { return cacheInfo; }
        @Override public void setCacheInfo(CacheInfo cacheInfo) { this.cacheInfo = cacheInfo; }
        @Override public RequestListener getCallback() { return null; }
        @Override public CacheConfig getCrypto() { return null; }
        @Override public DataEncoder getDataEncoder() { return null; }
        @Override public DbHelper getDbHelper() { return null; }
        @Override public TableConfig getTableConfig() { return null; }
        @Override public Settings getSettings() { return null; }
        @Override public FrequencyLimit getDefaultLimit() { return b.defaultLimit; }
        @Override public FrequencyLimit getDbLimit() { return b.dbLimit; }
        @Override public FrequencyLimit getDiskLimit() { return b.diskLimit; }
        @Override public FrequencyLimit getFileLimit() { return null; }
        @Override public FrequencyLimit getLegacyLimit() { return null; }
    }
}
