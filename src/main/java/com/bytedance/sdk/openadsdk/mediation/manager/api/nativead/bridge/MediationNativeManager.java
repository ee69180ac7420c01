package com.bytedance.sdk.openadsdk.mediation.manager.api.nativead.bridge;

public class MediationNativeManager {
}
