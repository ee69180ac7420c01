package com.bytedance.adsdk.ugeno.action;

import com.bytedance.adsdk.ugeno.view.BaseView;

import org.json.JSONObject;

/** Receives the gesture actions that fire on a node. */
public interface ActionListener {
    void onAction(BaseView view, String id, JSONObject action);
}
