/*
 * Immutable value for one ad image. The three-argument constructor sets duration to 0, and isValid
 * needs a non-empty URL and a positive width and height.
 */
package com.bytedance.sdk.openadsdk;

/** One image of an ad: its address and size. */
public class TTImage {
    private final int width;
    private final int height;
    private final String imageUrl;
    private final double duration;

    public TTImage(int width, int height, String url) {
        this(width, height, url, 0);
    }

    public TTImage(int width, int height, String url, double duration) {
        this.width = width;
        this.height = height;
        this.imageUrl = url;
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getDuration() {
        return duration;
    }

    /**
     * new TTImage(0, 200, "a.png") is invalid because its width is 0; a null URL fails before the
     * sizes are checked.
     */
    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty() && width > 0 && height > 0;
    }
}
