package com.kwad.components.core.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The ad's video area: its picture (the texture view, its child) is placed by a gravity. */
public class DetailVideoView extends FrameLayout {
    public DetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateTextureViewGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams) {
                ((LayoutParams) params).gravity = gravity;
                child.setLayoutParams(params);
            }
        }
    }
}
