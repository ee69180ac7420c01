package com.bytedance.sdk.component.bridge.registry;

import com.bytedance.sdk.openadsdk.core.web.bridge.method.AppDetailMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.AppDownloadMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.AppStatusMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.CallbackMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.ComplianceMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.LogEventMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.MiniProgramMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.OpenUrlMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.PlayMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.PlayableMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.PrivateInfoMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.RenderDataMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.RootApiMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.ShareMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.VideoDataMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.VideoEndMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.VolumeMethod;
import com.bytedance.sdk.openadsdk.core.web.bridge.method.WebViewReadyMethod;

public class MethodRegistry {
    private static final MethodRegistry INSTANCE = new MethodRegistry();

    public static com.bytedance.sdk.component.bridge.registry.MethodRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String p0, AppDetailMethod p1) {
    }

    public void register(String p0, AppDownloadMethod p1) {
    }

    public void register(String p0, AppStatusMethod p1) {
    }

    public void register(String p0, CallbackMethod p1) {
    }

    public void register(String p0, ComplianceMethod p1) {
    }

    public void register(String p0, LogEventMethod p1) {
    }

    public void register(String p0, MiniProgramMethod p1) {
    }

    public void register(String p0, OpenUrlMethod p1) {
    }

    public void register(String p0, PlayMethod p1) {
    }

    public void register(String p0, PlayableMethod p1) {
    }

    public void register(String p0, PrivateInfoMethod p1) {
    }

    public void register(String p0, RenderDataMethod p1) {
    }

    public void register(String p0, RootApiMethod p1) {
    }

    public void register(String p0, ShareMethod p1) {
    }

    public void register(String p0, VideoDataMethod p1) {
    }

    public void register(String p0, VideoEndMethod p1) {
    }

    public void register(String p0, VolumeMethod p1) {
    }

    public void register(String p0, WebViewReadyMethod p1) {
    }
}
