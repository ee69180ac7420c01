/*
 * Describes where ads are asked for; callers build one with Builder, which fills a SceneImpl for
 * the position id and returns it as the scene.
 */
package com.kwad.sdk.api;

import com.kwad.sdk.internal.api.SceneImpl;

/**
 * Where an ad is asked for: the position id and how many ads of which style.
 */
public interface KsScene {
    long getPosId();

    int getAdNum();

    void setAdNum(int adNum);

    int getAdStyle();

    void setAdStyle(int adStyle);

    int getWidth();

    int getHeight();

    final class Builder {
        private final SceneImpl scene;

        public Builder(long posId) {
            scene = new SceneImpl(posId);
        }

        public Builder adNum(int adNum) {
            scene.setAdNum(adNum);
            return this;
        }

        public Builder width(int width) {
            // Width and height are set on the impl's fields directly, while the ad count goes
            // through its setter.
            scene.width = width;
            return this;
        }

        public Builder height(int height) {
            scene.height = height;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
