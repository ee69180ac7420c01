package com.bytedance.adsdk.ugeno.cy.s;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.cy.x;
import com.bytedance.adsdk.ugeno.vf.s_2;

import app.text.crypto.strings.codec.StringDecoder;

public class qv extends vf {
    public qv(com.bytedance.adsdk.ugeno.s.m baseView, String str, x.vf actionData) {
        super(baseView, str, actionData);
    }

    @Override
    public void vf() {
        if (this.x == null || this.x.size() <= 0) {
            return;
        }
        String str = this.x.get(StringDecoder.decode(new byte[]{}, 161));
        if (TextUtils.isEmpty(str)) {
            return;
        }
        com.bytedance.adsdk.ugeno.s.m viewFindView = this.m.s(this.m);
        if (viewFindView == null) {
            return;
        }
        com.bytedance.adsdk.ugeno.vf.vf_2 controller = viewFindView.x(str).b(str);
        if (controller == null) {
            return;
        }
        controller.s();
        controller.vf(new s_2() {
            @Override
            public void vf() {
            }

            @Override
            public void s() {
                qv.this.m();
            }
        });
    }

    // The follow-up action is started from the callback instead
    @Override
    public void s() {
    }
}
