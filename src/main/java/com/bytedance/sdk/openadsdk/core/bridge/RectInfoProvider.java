package com.bytedance.sdk.openadsdk.core.bridge;

import org.json.JSONObject;

/** What the interaction page measured: the largest area it may take, the share it exceeds, the area it took. */
public interface RectInfoProvider {
    JSONObject getActualRectJson();

    float getExceedAreaRate();

    JSONObject getMaxRectJson();
}
