package com.bytedance.sdk.openadsdk;

/** Constants of the ad API. */
public final class TTAdConstant {
    private TTAdConstant() {
    }

    /** Scenes in which an ad is shown, each with the name reported for it. */
    public enum RitScenes {
        CUSTOMIZE_SCENES("customize_scenes");

        private final String scenesName;

        RitScenes(String scenesName) {
            this.scenesName = scenesName;
        }

        public String getScenesName() {
            return scenesName;
        }
    }
}
