package com.bytedance.adsdk.ugeno.cy;

import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.view.BaseView;

/** Makes the action of one action type for a node. */
public interface s_2 {
    com.bytedance.adsdk.ugeno.cy.s.vf vf(BaseView baseView, String str, ActionModel.ActionData actionData);
}
