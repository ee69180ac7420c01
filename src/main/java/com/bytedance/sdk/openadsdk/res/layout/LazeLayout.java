package com.bytedance.sdk.openadsdk.res.layout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that builds its content only when it is first attached to a window: the creator makes the view then;
 * when the creator gives none, the provider's layout stands in.
 */
public class LazeLayout extends FrameLayout {
    /** Makes the view a lazy frame holds. */
    public interface ViewCreator<T extends View> {
        T createView(Context context);
    }

    private ViewCreator<? extends View> creator;
    private LayoutProvider fallback;
    private View content;

    public LazeLayout(Context context) {
        super(context);
    }

    public LazeLayout(Context context, ViewCreator<? extends View> creator, LayoutProvider fallback) {
        super(context);
        this.creator = creator;
        this.fallback = fallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null && (creator != null || fallback != null)) {
            View view = creator != null ? creator.createView(getContext()) : null;
            if (view == null && fallback != null) {
                view = fallback.createLayout(getContext());
            }
            if (view != null) {
                content = view;
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** The built view, or null before the frame was attached. */
    public View getContent() {
        return content;
    }

    /** Drops the content and the creator. */
    public void release() {
        removeAllViews();
        content = null;
        creator = null;
        fallback = null;
    }
}
