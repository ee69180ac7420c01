package com.bytedance.sdk.openadsdk.kk.m.s;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.kk.m.vf.m;
import com.bytedance.sdk.openadsdk.mediation.manager.vf.s.vf.x;
import com.bytedance.sdk.openadsdk.qv.vf.s.vf.vf;
import java.util.Map;

public class s {
    public Map<String, Object> bz() {
        return null;
    }

    public View d() {
        return null;
    }

    public PluginValueSet ei() {
        return null;
    }

    public View kk() {
        return null;
    }

    public void s(Double p0) {
    }

    public x tt() {
        return null;
    }

    public void u() {
    }

    public void uv() {
    }

    public void vf(Message p0) {
    }

    public void vf(ViewGroup p0) {
    }

    public void vf(ViewGroup p0, Activity p1) {
    }

    public void vf(boolean p0) {
    }

    public void vf(m p0) {
    }

    public void vf(com.bytedance.sdk.openadsdk.bridge.model.handler.JsEventHandler p0) {
    }

    public void vf(com.bytedance.sdk.openadsdk.qv.vf.s.vf.s p0) {
    }

    public void vf(vf p0) {
    }

    public void vf(Double p0) {
    }

    public void vf(Double p0, String p1, String p2) {
    }

    public void x() {
    }

    public int xg() {
        return 0;
    }
}
