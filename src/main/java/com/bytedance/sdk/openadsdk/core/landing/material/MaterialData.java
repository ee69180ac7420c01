package com.bytedance.sdk.openadsdk.core.landing.material;

/** What a download click waits for: the material's check (its result, or success and status). */
public class MaterialData {
    public void onResult(boolean p0) {
    }

    public void onStatus(boolean p0) {
    }

    public void onSuccess() {
    }
}
