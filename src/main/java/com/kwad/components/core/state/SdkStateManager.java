package com.kwad.components.core.state;

import com.kwad.sdk.SdkStatus;
import com.kwad.sdk.internal.api.SceneImpl;

/**
 * Whether the SDK serves a scene now, and its serving mode (0: normal).
 */
public final class SdkStateManager {
    private static final SdkStateManager INSTANCE = new SdkStateManager();

    private SdkStateManager() {
    }

    public static SdkStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(SceneImpl scene, String from) {
        return SdkStatus.getInstance().isAvailable();
    }

    public int getMode() {
        return 0;
    }
}
