package com.bytedance.sdk.openadsdk.mediation;

public class MediationNativeManagerDefault {
}
