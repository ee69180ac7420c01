package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.manager.api.nativead.bridge.MediationNativeManager;

/** The mediation manager of an ad the SDK's own server gave: not mediated, no express rendering, no network price. */
public class MediationNativeManagerDefault implements MediationNativeManager {
}
