package com.bytedance.sdk.openadsdk.core.fc.dialog;

/** The check of a click whose download another part handles (the remote process, the simple mode): it goes on. */
public class LandingOptions extends AdPreconditionChecker {
    @Override
    public boolean shouldProceed() {
        return true;
    }
}
