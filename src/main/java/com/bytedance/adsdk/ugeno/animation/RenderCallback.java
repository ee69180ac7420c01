package com.bytedance.adsdk.ugeno.animation;

import android.graphics.Canvas;

import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.view.BaseView;

/**
 * Receives the actions that template nodes fire (click, timer, touch ...) and the functions they call.
 */
public interface RenderCallback {
    void handle(AnimationNode node, Layout source, Lifecycle target);

    void callFunction(BaseView view, String functionName, ActionModel.ActionData actionData);

    /** What a host view hands on to its component while it is measured, laid out and drawn. */
    interface Layout {
        int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec);

        void onLayout(int l, int t, int r, int b);

        void onSizeChanged(int w, int h, int oldw, int oldh);

        void onDraw(Canvas canvas);
    }

    /** What a host view hands on to its component as it is attached, shown and hidden. */
    interface Lifecycle {
        void onAttach();

        void onDetach();

        void onShow();

        void onHide();

        void onFocusChanged(boolean gainFocus);
    }
}
