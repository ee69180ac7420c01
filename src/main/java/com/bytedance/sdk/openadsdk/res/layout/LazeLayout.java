package com.bytedance.sdk.openadsdk.res.layout;

import android.content.Context;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class LazeLayout extends FrameLayout {
    public LazeLayout(Context p0) {
    }

    public LazeLayout() {
    }

    public void release() {
    }

    public static class ViewCreator {
        private AdInfo4 material;

        public void getDrawVideoInfo(AdInfo4 p0) {
        }

        public void getGlobalConfig() {
        }

        public void getHeight(AdInfo4 p0) {
        }

        public void getStreamHeight(AdInfo4 p0) {
        }

        public void getStreamWidth(AdInfo4 p0) {
        }

        public void getTrafficControl(int p0) {
        }

        public void getVideoInfo(AdInfo4 p0) {
        }

        public void getWidth(AdInfo4 p0) {
        }

        public void hasLiveSize(AdInfo4 p0) {
        }

        public void isQuiet(int p0) {
        }

        public void setMaterial(AdInfo4 p0) {
            this.material = p0;
        }
    }
}
