package com.bytedance.adsdk.ugeno.cy.s;

import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.view.BaseView;

/** The action of a type that no provider serves: it does nothing of its own; its follow-up still runs. */
public class m extends vf {
    public m(BaseView baseView, String str, ActionModel.ActionData actionData) {
        super(baseView, str, actionData);
    }

    @Override
    public void vf() {
    }
}
