/*
 * Fires an event. One parameter value is used both as the key that picks a handler from the event
 * router of the action's view and as the argument passed to that handler. Empty parameters, a
 * missing router or a missing handler make it do nothing.
 */
package com.bytedance.adsdk.ugeno.cy.s;

import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.text.crypto.strings.codec.StringDecoder;

public class s extends vf {
    private List<com.bytedance.adsdk.ugeno.action.event.EventListener2> v;

    public s(BaseView baseView, String str, ActionModel.ActionData actionData) {
        super(baseView, str, actionData);
        this.v = new CopyOnWriteArrayList<>();
    }

    @Override
    public void vf() {
        if (this.x == null || this.x.size() <= 0) {
            return;
        }
        // The value is null when the key is absent, and it is passed on as is.
        String str = this.x.get(StringDecoder.decode(new byte[]{}, 98));
        com.bytedance.adsdk.ugeno.action.event.EventRouter eventRouter = this.m.getEventRouter();
        if (eventRouter == null) {
            return;
        }
        com.bytedance.adsdk.ugeno.action.event.EventHandler handler = eventRouter.getHandler(str);
        if (handler == null) {
            return;
        }
        handler.fire(str);
    }
}
