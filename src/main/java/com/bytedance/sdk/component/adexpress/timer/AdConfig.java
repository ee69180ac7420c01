package com.bytedance.sdk.component.adexpress.timer;

/** What the SDK hands a template renderer for one ad: the page, its time limit and where its progress is told. */
public interface AdConfig {
    String getUrl();

    /** The page's web view comes from (and goes back to) the pool of loaded views, not the idle ones. */
    boolean useCachePool();

    /** Milliseconds the render may take; below 0 it fails at once. */
    int getTimeout();

    Monitor getMonitor();

    ErrorListener getErrorListener();

    /** Told each stage of a page render. */
    interface Monitor {
        void setUseCache(boolean useCache);

        void onLoadStart();

        void onLayoutUpdate();
    }

    interface ErrorListener {
        void onError(int code, String message);
    }
}
