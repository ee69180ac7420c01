/*
 * Abstract base of ugeno actions. The constructor copies the type name, type and parameter map
 * from the action data and reads an optional follow-up value ei from the parameters. Subclasses
 * perform the action in vf(); s() then calls m(), which, when ei is set, builds new action data
 * holding ei under one key and runs it at once as an event-firing s action. The nested factory
 * picks a subclass through a provider looked up by the action's type.
 */
package com.bytedance.adsdk.ugeno.cy.s;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.cy.s_2;
import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.view.BaseView;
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
    public BaseView m;
    public ActionModel.ActionData s;
    public String uv;

    public vf(BaseView manager, String str, ActionModel.ActionData actionData) {
        this.m = manager;
        this.s = actionData;
        this.uv = str;
        // cy() runs inside the constructor, so x, cy, qv_3 and ei are already set when a subclass
        // constructor body runs.
        cy();
    }

    // Copies name, type and parameters from the action data
    private void cy() {
        if (this.s == null) {
            return;
        }
        this.qv_3 = this.s.getTypeName();
        this.cy = this.s.getType();
        this.x = this.s.getParams();
        // ei stays null when the parameters are null, empty or lack the key, so qv() returns false
        // and m() does nothing.
        if (this.x != null && !this.x.isEmpty() && this.x.containsKey(TextDecoder.decode(new byte[]{}, 248))) {
            this.ei = this.x.get(TextDecoder.decode(new byte[]{}, 254));
        }
    }

    public abstract void vf();

    // Runs a follow-up action carrying ei when one is set
    public void m() {
        if (qv()) {
            ActionModel.ActionData actionData = new ActionModel.ActionData();
            actionData.setTypeName(TextDecoder.decode(new byte[]{}, 72));
            actionData.setType(StringDecoder.decode(new byte[]{}, 213));
            Map<String, String> map = new HashMap<>();
            map.put(TextDecoder.decode(new byte[]{}, 186), this.ei);
            actionData.setParams(map);
            // Runs synchronously with the same view, passing cy, the current action's type, as the
            // string argument.
            new s(this.m, this.cy, actionData).vf();
        }
    }

    // The root of the node's tree: the node whose container holder is unset
    public static BaseView root(BaseView node) {
        BaseView current = node;
        // Walks up parent holders, and a null node returns null. Example: a view inside a
        // container inside the root reaches the root after two steps.
        while (current != null && current.getParentHolder() != null) {
            current = current.getParentHolder();
        }
        return current;
    }

    public boolean qv() {
        return !TextUtils.isEmpty(this.ei);
    }

    public void s() {
        m();
    }

    public static class vf_2 {
        /**
         * Returns null only for null action data. Otherwise it returns m when no provider exists
         * for the type or the provider yields null.
         */
        public static vf vf(BaseView baseView, String str, ActionModel.ActionData actionData) {
            if (actionData == null) {
                return null;
            }
            s_2 actionProvider = com.bytedance.adsdk.ugeno.cy.qv.vf(actionData.getType());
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
