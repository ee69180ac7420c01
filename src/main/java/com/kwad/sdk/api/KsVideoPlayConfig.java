/*
 * Holds two play settings that cannot change after construction. Code outside the package can set
 * them only through Builder, which starts with portrait and sound on.
 */
package com.kwad.sdk.api;

/**
 * How a video ad plays: landscape or not, with sound or not.
 */
public class KsVideoPlayConfig {
    private final boolean landscape;
    private final boolean videoSoundEnable;

    KsVideoPlayConfig(boolean landscape, boolean videoSoundEnable) {
        this.landscape = landscape;
        this.videoSoundEnable = videoSoundEnable;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public static class Builder {
        private boolean landscape;
        private boolean videoSoundEnable = true;

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            this.videoSoundEnable = enable;
            return this;
        }

        /**
         * Each call makes a new config from the Builder's current values. One Builder can
         * therefore be changed and built again without touching configs built earlier.
         */
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(landscape, videoSoundEnable);
        }
    }
}
