package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.view.BaseView;

/** The outcome of building or binding a tree: a code (0 is success), a message and the root. */
public class ViewMessage {
    private int code;
    private String message;
    private BaseView view;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setView(BaseView view) {
        this.view = view;
    }
}
