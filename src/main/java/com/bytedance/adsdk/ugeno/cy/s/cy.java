/*
 * Applies an action's parameters as attributes to a view: the action's own view m, or, when the
 * parameters name a target id, the view with that id, looked up from the root of m's tree. Every
 * non-empty key except one excluded key is applied with its value. The view's size is then updated
 * according to whether two particular keys are present, and the view is re-rendered.
 */
package com.bytedance.adsdk.ugeno.cy.s;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.support.text.codec.TextDecoder;

import app.text.crypto.strings.codec.StringDecoder;

public class cy extends vf {
    public cy(BaseView baseView, String str, ActionModel.ActionData actionData) {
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
        // The search starts at the root, so the target can sit anywhere in the tree, not only
        // below m; an unknown id leaves child null and nothing changes.
        BaseView baseViewFindView = root(this.m);
        if (baseViewFindView == null) {
            return;
        }
        vf(baseViewFindView.findById(target));
    }

    // Copies the parameters onto the view and refreshes it
    private void vf(BaseView child) {
        if (child == null) {
            return;
        }
        for (String str : this.x.keySet()) {
            if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, StringDecoder.decode(new byte[]{}, 126))) {
                child.applyAttribute(str, this.x.get(str));
            }
        }
        child.applySize(this.x.containsKey(TextDecoder.decode(new byte[]{}, 144)),
                this.x.containsKey(StringDecoder.decode(new byte[]{}, 12)));
        child.render();
    }
}
