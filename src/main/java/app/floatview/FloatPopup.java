/*
 * Shows one configured view over an activity's content frame and removes it again. display adds it
 * once at wrap-content size, anchored top-start and shifted by the config's offsets, and wires the
 * config's listener to the view's clicks, long clicks and touches. dismiss removes it and tells
 * the listener, and the parent field is the state both share.
 */
package app.floatview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A view floating over an activity's content, placed at the config's offsets; it tells the config's listener. */
public class FloatPopup {
    private final Context context;
    private final FloatConfig config;
    /**
     * Null while not shown, otherwise the frame the view was added to, so dismiss removes the view
     * from that same frame.
     */
    private ViewGroup parent;

    public FloatPopup(Context context, FloatConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Adds the view over the activity's content; false when there is no activity content to float over. */
    public boolean display() {
        // This also refuses while the view is already showing, so it is never added twice.
        if (!(context instanceof Activity) || config.view == null || parent != null) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        final View view = config.view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Offsets are margins in pixels: position (40, 120) puts the view 40 px from the left and
        // 120 px from the top of the content frame.
        if (config.position != null) {
            params.leftMargin = config.position.first;
            params.topMargin = config.position.second;
        }
        if (config.dismissListener != null) {
            view.setOnClickListener(v -> config.dismissListener.onViewClicked(v));
            view.setOnLongClickListener(v -> {
                config.dismissListener.onViewLongClick(v);
                return true;
            });
            // Returning false leaves the touch unconsumed, so the click and long-click listeners
            // set above still fire.
            view.setOnTouchListener((v, event) -> {
                config.dismissListener.onViewTouch(v, event);
                return false;
            });
        }
        content.addView(view, params);
        parent = content;
        if (config.dismissListener != null) {
            config.dismissListener.onViewShown(view);
        }
        return true;
    }

    public boolean isShowing() {
        return parent != null;
    }

    public void setContentVisibility(int visibility) {
        if (config.view != null) {
            config.view.setVisibility(visibility);
        }
    }

    /** Takes the view off the activity and tells the listener. */
    public void dismiss() {
        if (parent == null) {
            return;
        }
        parent.removeView(config.view);
        parent = null;
        if (config.dismissListener != null) {
            config.dismissListener.dismiss();
        }
    }
}
