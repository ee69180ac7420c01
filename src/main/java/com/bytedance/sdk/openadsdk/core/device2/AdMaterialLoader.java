package com.bytedance.sdk.openadsdk.core.device2;

import android.graphics.drawable.Drawable;
import com.bytedance.sdk.component.fetch.FetchResult;
import com.bytedance.sdk.component.fetch.FetchStateListener;
import com.bytedance.sdk.openadsdk.core.image.ImageData;
import com.bytedance.sdk.openadsdk.upload.UploadItem;
import com.bytedance.sdk.openadsdk.upload.UploadTask;

public class AdMaterialLoader {
    public static void loadMaterial(UploadItem p0, int p1, int p2, Object p3, String p4, int p5, Object p6, boolean p7) {
    }

    public static void loadMaterial(UploadTask p0, Object p1, Object p2, Object p3, String p4, int p5, FetchStateListener p6, boolean p7) {
    }

    public static Drawable toDrawable(byte[] p0, int p1) {
        return null;
    }

    public static class LoadCallback {
    }

    public static class MaterialCallback {
        public void onFailure() {
        }

        public void onStateChanged(int p0, Object p1) {
        }

        public void onSuccess(ImageData p0, FetchResult p1) {
        }
    }
}
