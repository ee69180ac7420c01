package com.bytedance.sdk.openadsdk.core.fc.dialog;

/** The check of a click that the ad's own page handles (a playable ad, the fallback mode): the ad's confirm rule. */
public class NativeLandingStrategy extends AdPreconditionChecker {
    @Override
    public boolean shouldProceed() {
        return !needsConfirm();
    }
}
