/*
 * Wraps one static nested class, vf, which keeps a private Context returned by getActivity and has
 * three empty methods.
 */
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;

public class uv {
    public static class vf {
        private Context activity;

        public Context getActivity() {
            return activity;
        }

        public void s() {
        }

        public void vf() {
        }

        public void vf(long p0) {
        }
    }
}
