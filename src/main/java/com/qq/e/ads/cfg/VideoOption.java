/*
 * Holds an immutable set of video playback flags made with a fluent builder: each setter stores
 * one value and returns the builder, and build copies all six values into a new option.
 */
package com.qq.e.ads.cfg;

/** How an ad's video plays (muted, policy, detail page, cover, progress bar), as the plugin is told. */
public class VideoOption {
    /**
     * Every field is final and set only from the builder, so an option cannot change after build.
     */
    private final boolean autoPlayMuted;
    private final int autoPlayPolicy;
    private final boolean detailPageMuted;
    private final boolean enableDetailPage;
    private final boolean needCoverImage;
    private final boolean needProgressBar;

    private VideoOption(Builder b) {
        autoPlayMuted = b.autoPlayMuted;
        autoPlayPolicy = b.autoPlayPolicy;
        detailPageMuted = b.detailPageMuted;
        enableDetailPage = b.enableDetailPage;
        needCoverImage = b.needCoverImage;
        needProgressBar = b.needProgressBar;
    }

    public static final class Builder {
        /**
         * Defaults when a setter is never called: muted autoplay, policy 0, detail page not muted,
         * and detail page, cover image and progress bar all enabled.
         */
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy;
        private boolean detailPageMuted;
        private boolean enableDetailPage = true;
        private boolean needCoverImage = true;
        private boolean needProgressBar = true;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            enableDetailPage = enable;
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            needCoverImage = need;
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            needProgressBar = need;
            return this;
        }

        /**
         * Each call makes a new object, so one builder can produce several options, and later
         * setter calls leave options already built unchanged.
         */
        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
