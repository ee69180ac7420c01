package com.bytedance.sdk.openadsdk.bridge.model.handler;

import java.util.HashMap;
import java.util.Map;

public class JsEventHandler {
    public void dispatch(int p0, HashMap<String,Object> p1) {
    }

    public void dispatch(int p0, Map<String,Object> p1) {
    }

    public void dispatch(int p0, Map<String,String> p1) {
    }

    public void handle(int p0, Map<String,Object> p1) {
    }
}
