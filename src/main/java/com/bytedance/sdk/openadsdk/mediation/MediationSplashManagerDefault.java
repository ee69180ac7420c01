package com.bytedance.sdk.openadsdk.mediation;

public class MediationSplashManagerDefault extends com.bytedance.sdk.openadsdk.mediation.manager.vf.s.vf.x {
}
