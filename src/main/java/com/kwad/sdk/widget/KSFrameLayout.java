package com.kwad.sdk.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A frame that keeps a ratio between its sides (height from width, or width from height; 0: none) and
 * clips its content to rounded corners.
 */
public class KSFrameLayout extends FrameLayout {
    private boolean widthBasedRatio = true;
    private float ratio;
    private float radius;

    public KSFrameLayout(Context context) {
        super(context);
    }

    public KSFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidthBasedRatio(boolean widthBased) {
        widthBasedRatio = widthBased;
        requestLayout();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), KSFrameLayout.this.radius);
            }
        });
        setClipToOutline(radius > 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            if (widthBasedRatio) {
                int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                int width = (int) (MeasureSpec.getSize(heightMeasureSpec) / ratio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
