/*
 * Immutable cache setting: the Builder starts with noCache false, noCache() turns it on, and
 * build() copies the value into a new CacheControl.
 */
package com.bytedance.sdk.component.transport.http;

/** Whether a request may be answered from a cache. */
public final class CacheControl {
    public final boolean noCache;

    private CacheControl(boolean noCache) {
        this.noCache = noCache;
    }

    public static final class Builder {
        private boolean noCache;

        public Builder noCache() {
            noCache = true;
            return this;
        }

        public CacheControl build() {
            return new CacheControl(noCache);
        }
    }
}
