package com.bytedance.sdk.component.image;

import java.util.Map;

/** A finished load: the bitmap or bytes, the response headers, and whether the bytes are an animation (GIF). */
public class ImageResult<T> {
    private final T data;
    private final Map<String, String> extras;
    private final boolean gif;

    public ImageResult(T data, Map<String, String> extras, boolean gif) {
        this.data = data;
        this.extras = extras;
        this.gif = gif;
    }

    public T getData() {
        return data;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isGif() {
        return gif;
    }
}
