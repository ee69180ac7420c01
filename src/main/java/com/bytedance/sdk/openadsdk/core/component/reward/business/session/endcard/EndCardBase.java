package com.bytedance.sdk.openadsdk.core.component.reward.business.session.endcard;

public class EndCardBase {
}
