package com.bytedance.adsdk.ugeno.cy.s;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.cy.s_2;
import com.bytedance.adsdk.ugeno.cy.x;
import com.support.text.codec.TextDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.text.crypto.strings.codec.StringDecoder;

public abstract class vf {
    public static final HashSet<String> vf = new HashSet<>(
            Arrays.asList(new String[]{})
    );
    public String cy;
    public String ei;
    public String qv_3;
    public Map<String, String> x;
    public com.bytedance.adsdk.ugeno.s.m m;
    public x.vf s;
    public String uv;

    public vf(com.bytedance.adsdk.ugeno.s.m manager, String str, x.vf actionData) {
        this.m = manager;
        this.s = actionData;
        this.uv = str;
        cy();
    }

    // Copies name, type and parameters from the action data
    private void cy() {
        if (this.s == null) {
            return;
        }
        this.qv_3 = this.s.vf();
        this.cy = this.s.s();
        this.x = this.s.m();
        if (this.x != null && !this.x.isEmpty() && this.x.containsKey(TextDecoder.decode(new byte[]{}, 248))) {
            this.ei = this.x.get(TextDecoder.decode(new byte[]{}, 254));
        }
    }

    public abstract void vf();

    // Runs a follow-up action carrying ei when one is set
    public void m() {
        if (qv()) {
            x.vf actionData = new x.vf();
            actionData.vf(TextDecoder.decode(new byte[]{}, 72));
            actionData.s(StringDecoder.decode(new byte[]{}, 213));
            Map<String, String> map = new HashMap<>();
            map.put(TextDecoder.decode(new byte[]{}, 186), this.ei);
            actionData.vf(map);
            new s(this.m, this.cy, actionData).vf();
        }
    }

    public boolean qv() {
        return !TextUtils.isEmpty(this.ei);
    }

    public void s() {
        m();
    }

    public static class vf_2 {
        public static vf vf(com.bytedance.adsdk.ugeno.s.m baseView, String str, x.vf actionData) {
            if (actionData == null) {
                return null;
            }
            s_2 actionProvider = com.bytedance.adsdk.ugeno.cy.qv.vf(actionData.s());
            if (actionProvider == null) {
                return new m(baseView, str, actionData);
            }
            vf actionCreate = actionProvider.vf(baseView, str, actionData);
            if (actionCreate == null) {
                actionCreate = new m(baseView, str, actionData);
            }
            return actionCreate;
        }
    }
}
