/*
 * Keeps an ad type, a callback and a show-check flag, each stored as given by its setter. The
 * constructors, showMessage and both vf overloads accept their arguments and change no state.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.component.splash.TsView;
import com.bytedance.sdk.openadsdk.core.model.yr;
import java.util.Map;

public class EmptyView {
    private int adType;
    private Object callback;
    private boolean needCheckingShow;

    public EmptyView(Context p0, TsView p1, Object p2) {
    }

    public EmptyView() {
    }

    public void setAdType(int p0) {
        this.adType = p0;
    }

    public void setCallback(Object p0) {
        this.callback = p0;
    }

    public void setNeedCheckingShow(boolean p0) {
        this.needCheckingShow = p0;
    }

    public void showMessage(String p0) {
    }

    public void vf(yr p0, String p1) {
    }

    /**
     * The four methods of the nested vf class take their arguments and return without effect.
     */
    public static class vf {
        public void s() {
        }

        public void vf() {
        }

        public void vf(View p0, Map<String, Object> p1) {
        }

        public void vf(boolean p0) {
        }
    }
}
