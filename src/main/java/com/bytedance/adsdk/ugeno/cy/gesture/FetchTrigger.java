/*
 * Ties this action to an event handler on the view's EventRouter, keyed by the action id, and
 * reports the action each time that handler delivers an event. When no handler is registered under
 * the id, execute creates a DefaultEventHandler and registers it, so later lookups share it.
 */
package com.bytedance.adsdk.ugeno.cy.gesture;

import android.content.Context;

import com.bytedance.adsdk.ugeno.action.event.DefaultEventHandler;
import com.bytedance.adsdk.ugeno.action.event.EventHandler;
import com.bytedance.adsdk.ugeno.action.event.EventListener2;
import com.bytedance.adsdk.ugeno.action.event.EventRouter;

public class FetchTrigger extends BaseGestureAction implements EventListener2 {
    private EventHandler pendingFetch;

    public FetchTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        // If the router is null, nothing is attached and the action never fires.
        EventRouter router = view.getEventRouter();
        if (router != null) {
            pendingFetch = router.getHandler(id);
            if (pendingFetch != null) {
                // 已存在时添加监听
                pendingFetch.attach(this);
            } else {
                // 不存在时注册默认处理并添加监听
                pendingFetch = new DefaultEventHandler();
                pendingFetch.attach(this);
                router.register(id, pendingFetch);
            }
        }
        return false;
    }

    @Override
    public void onEvent(String name) {
        // listener is used without a null check, so it must be set before the handler delivers an
        // event.
        listener.onAction(view, id, config.getJson());
    }
}
