package com.bytedance.sdk.component.flow.callback;

import java.util.Map;

public class ChainCallback {
    public void onUnhandled(Map<String,Object> p0) {
    }
}
