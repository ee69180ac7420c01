package com.bytedance.adsdk.ugeno.cy.s;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.cy.x;
import com.support.text.codec.TextDecoder;

import app.text.crypto.strings.codec.StringDecoder;

public class cy extends vf {
    public cy(com.bytedance.adsdk.ugeno.s.m baseView, String str, x.vf actionData) {
        super(baseView, str, actionData);
    }

    @Override
    public void vf() {
        if (this.x == null || this.x.size() <= 0) {
            return;
        }
        String target = this.x.get(TextDecoder.decode(new byte[]{}, 92));
        if (TextUtils.isEmpty(target)) {
            // Without a target the parameters go to m itself
            vf(this.m);
            return;
        }
        com.bytedance.adsdk.ugeno.s.m baseViewFindView = this.m.s(this.m);
        if (baseViewFindView == null) {
            return;
        }
        vf(baseViewFindView.qv(target));
    }

    // Copies the parameters onto the view and refreshes it
    private void vf(com.bytedance.adsdk.ugeno.s.m child) {
        if (child == null) {
            return;
        }
        for (String str : this.x.keySet()) {
            if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, StringDecoder.decode(new byte[]{}, 126))) {
                child.vf(str, this.x.get(str));
            }
        }
        child.vf(this.x.containsKey(TextDecoder.decode(new byte[]{}, 144)),
                this.x.containsKey(StringDecoder.decode(new byte[]{}, 12)));
        child.s();
    }
}
