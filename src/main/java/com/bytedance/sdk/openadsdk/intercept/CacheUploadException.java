/*
 * A checked exception with a public success flag; every constructor body is empty, so success
 * stays false.
 */
package com.bytedance.sdk.openadsdk.intercept;

public class CacheUploadException extends Exception {
    public boolean success;

    public CacheUploadException(boolean p0) {
    }

    public CacheUploadException(boolean p0, boolean p1, long p2) {
    }

    public CacheUploadException(boolean p0, int p1) {
    }

    public CacheUploadException() {
    }
}
