package com.kwad.sdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.kwad.sdk.utils.UrlUtils;
import com.kwad.sdk.widget.TouchCoordsView;

/** An ad page's root container: it keeps where the last touch went down and up, for the click reports. */
public class AdBaseFrameLayout extends FrameLayout implements TouchCoordsView {
    private final UrlUtils.TouchCoords touchCoords = new UrlUtils.TouchCoords();

    public AdBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchCoords.downX = event.getX();
            touchCoords.downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchCoords.upX = event.getX();
            touchCoords.upY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public UrlUtils.TouchCoords getTouchCoords() {
        return touchCoords;
    }
}
