package com.bytedance.sdk.openadsdk.core;

import android.os.Bundle;

public class AdStatusCallback {
    public void onClick() {
    }

    public void onClose() {
    }

    public void onComplete() {
    }

    public void onError() {
    }

    public void onPayload(boolean p0, int p1, Object p2, int p3, Object p4) {
    }

    public void onRelease() {
    }

    public void onResult(boolean p0, int p1, Object p2) {
    }

    public void onShow() {
    }

    public void onSkip() {
    }

    public static class Stub {
        public void onAdClose() {
        }

        public void onAdShow() {
        }

        public void onAdVideoBarClick() {
        }

        public void onDestroy() {
        }

        public void onRewardArrived(boolean p0, int p1, Bundle p2) {
        }

        public void onRewardVerify(boolean p0, int p1, String p2, int p3, String p4) {
        }

        public void onSkippedVideo() {
        }

        public void onVideoComplete() {
        }

        public void onVideoError() {
        }
    }
}
