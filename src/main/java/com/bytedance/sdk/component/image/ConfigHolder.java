package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.DefaultImageConfig;

/** The configuration a loader keeps: the host's, or one that leaves every part to the loader's defaults. */
final class ConfigHolder {
    private ConfigHolder() {
    }

    static ImageConfig wrap(ImageConfig config) {
        return config != null ? config : new DefaultImageConfig.Builder().build();
    }
}
