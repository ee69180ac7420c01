package com.bytedance.sdk.openadsdk.webcache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public interface InterceptContext {
    default void copy(InputStream p0, ByteArrayOutputStream p1) {
        
    }

    default void deleteDir(String p0) {
        
    }

    default void execute(Runnable p0) {
        
    }

    default Map getCounter() {
        return null;
    }

    default void getDispatchMode() {
        
    }

    default void getHttpClient() {
        
    }

    AtomicInteger getLoadCount();

    default Map getPendingCount() {
        return null;
    }

    HashMap<String, HashMap<String, byte[]>> getResourceCache();

    default Map<String,Object> getResourceMap() {
        return null;
    }

    default void getSyncIntercept() {
        
    }

    default void getWebCacheSwitch() {
        
    }

    default void getWifiOnly() {
        
    }

    void runOnExecutor(Runnable p0);

    default void shouldSample(float p0, boolean p1) {
        
    }
}
