/*
 * Makes a gesture action for a Context; ActionRegistry stores these by name.
 */
package com.bytedance.adsdk.ugeno.action;

import android.content.Context;

import com.bytedance.adsdk.ugeno.cy.gesture.BaseGestureAction;

public interface ActionFactory {
    BaseGestureAction create(Context context);
}
