package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.image.ImageResult;

import java.util.Map;

/** Makes the result a callback gets; a request that failed on the way keeps no failure once it succeeds. */
public class ResultBuilder {
    @SuppressWarnings("unchecked")
    public <T> ImageResult<T> build(RenderParams params, Object data, Map<String, String> headers, boolean gif) {
        params.setFailure(null);
        return new ImageResult<>((T) data, headers, gif);
    }
}
