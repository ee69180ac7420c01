package com.bytedance.sdk.openadsdk.mediation.manager.api.nativead.bridge;

/** The mediation side of a native ad: what a mediated ad adds (its network's view, its price); a plain SDK ad has none. */
public interface MediationNativeManager {
    /** Whether the ad came through mediation from another network. */
    default boolean isMediation() {
        return false;
    }

    /** Whether the ad renders as an express (template) ad. */
    default boolean isExpress() {
        return false;
    }

    /** The ad's price as the network reported it, or null. */
    default String getShowEcpm() {
        return null;
    }
}
