package com.bytedance.sdk.openadsdk.webcache;

public class CacheFlags {
    private boolean cacheEnabled;
    private boolean reportEnabled;

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public void setCacheEnabled(boolean p0) {
        this.cacheEnabled = p0;
    }

    public void setReportEnabled(boolean p0) {
        this.reportEnabled = p0;
    }
}
