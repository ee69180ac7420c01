/*
 * Three flags, all false until set, can only be written through the nested Builder, whose setters
 * each return the builder so calls can be chained.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

/** Options of an ad slot for the mediation layer: the video surface, sound, and the splash shake button. */
public class MediationAdSlot {
    private boolean useSurfaceView;
    private boolean muted;
    private boolean splashShakeButton;

    public boolean isUseSurfaceView() {
        return useSurfaceView;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isSplashShakeButton() {
        return splashShakeButton;
    }

    public static class Builder {
        /**
         * Each builder makes its slot once, at construction, and writes every setter into that one
         * object.
         */
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            slot.useSurfaceView = useSurfaceView;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setSplashShakeButton(boolean splashShakeButton) {
            slot.splashShakeButton = splashShakeButton;
            return this;
        }

        /**
         * Returns the builder's own slot, not a copy: a second build gives the same object, and
         * setters called after build still change it.
         */
        public MediationAdSlot build() {
            return slot;
        }
    }
}
