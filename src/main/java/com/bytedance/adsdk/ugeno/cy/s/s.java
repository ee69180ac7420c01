package com.bytedance.adsdk.ugeno.cy.s;

import com.bytedance.adsdk.ugeno.cy.x;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.text.crypto.strings.codec.StringDecoder;

public class s extends vf {
    private List<com.bytedance.adsdk.ugeno.cy.vf.qv> v;

    public s(com.bytedance.adsdk.ugeno.s.m baseView, String str, x.vf actionData) {
        super(baseView, str, actionData);
        this.v = new CopyOnWriteArrayList<>();
    }

    @Override
    public void vf() {
        if (this.x == null || this.x.size() <= 0) {
            return;
        }
        String str = this.x.get(StringDecoder.decode(new byte[]{}, 98));
        com.bytedance.adsdk.ugeno.cy.vf.vf eventRouter = this.m.mh();
        if (eventRouter == null) {
            return;
        }
        com.bytedance.adsdk.ugeno.cy.vf.m handler = eventRouter.vf(str);
        if (handler == null) {
            return;
        }
        handler.vf(str);
    }
}
