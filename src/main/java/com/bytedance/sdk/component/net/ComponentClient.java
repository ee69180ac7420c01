/*
 * Wraps one built Interceptor2 and creates UrlRequest and FileCache objects that all share it.
 * Builder forwards timeouts to Interceptor2.Builder unless the static default-mode flag is set.
 * The flag is checked on every timeout call, so flipping it affects calls made after that point,
 * even on a builder already in use.
 */
package com.bytedance.sdk.component.net;

import com.bytedance.sdk.component.cache.FileCache;
import com.bytedance.sdk.component.cache.UrlRequest;
import com.bytedance.sdk.component.transport.http.Interceptor2;

import java.util.concurrent.TimeUnit;

/** The SDK's request factory over one HTTP client: URL requests and file downloads. */
public class ComponentClient {
    /**
     * Static and volatile, so a change on one thread is seen by builders on every thread; no
     * member clears it once set.
     */
    private static volatile boolean defaultMode;
    private final Interceptor2 client;

    private ComponentClient(Interceptor2 client) {
        this.client = client;
    }

    /** Debug switch: from now on clients are built with the default settings. */
    public static void setDefaultMode() {
        defaultMode = true;
    }

    public Interceptor2 getClient() {
        return client;
    }

    public UrlRequest newRequest() {
        // Each request gets the same client, so timeouts set at build time apply to all of them.
        return new UrlRequest(client);
    }

    public FileCache newFileCache() {
        return new FileCache(client);
    }

    public static final class Builder {
        private final Interceptor2.Builder builder = new Interceptor2.Builder();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            // In default mode the value is dropped and Interceptor2.Builder keeps its own timeout;
            // the same rule holds for read and write timeouts below.
            if (!defaultMode) {
                builder.connectTimeout(timeout, unit);
            }
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            if (!defaultMode) {
                builder.readTimeout(timeout, unit);
            }
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            if (!defaultMode) {
                builder.writeTimeout(timeout, unit);
            }
            return this;
        }

        public ComponentClient build() {
            return new ComponentClient(builder.build());
        }
    }
}
