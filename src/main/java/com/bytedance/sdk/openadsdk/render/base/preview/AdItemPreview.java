package com.bytedance.sdk.openadsdk.render.base.preview;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** The ad an interaction event (a show, a click) is about. */
public interface AdItemPreview {
    AdInfo4 getMaterial();
}
