package com.bytedance.sdk.openadsdk.core.component.reward.layout;

public class EndcardLayout extends PageLayout {
    public EndcardLayout(Object p0, Object p1, boolean p2) {
    }

    public EndcardLayout() {
    }

    public void updateEndcard(int p0, int p1) {
    }
}
