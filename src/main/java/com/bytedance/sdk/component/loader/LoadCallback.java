/*
 * Both callbacks are empty, so a subclass overrides only the outcome it cares about.
 */
package com.bytedance.sdk.component.loader;

public class LoadCallback {
    public void onFailed(int p0, String p1, Throwable p2) {
    }

    public void onSuccess(LoadResult p0) {
    }
}
