/*
 * The constructor installs this as the view's touch listener, replacing any earlier one, and every
 * event goes to a GestureDetector that calls back here. onDown clears swiped at the start of each
 * gesture. The first scroll fires onAdClick once, and a tap without movement fires onCardClick. A
 * scroll stops the detector from reporting a tap, so each gesture gives at most one callback.
 */
package com.kwad.sdk.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/** Tells a view's taps from its swipes and reports each to the callback, once per gesture. */
public final class GestureHelper extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private final View view;
    @Nullable
    private final ClickCallback callback;
    private final GestureDetector detector;
    private boolean swiped;

    public GestureHelper(Context context, View view, @Nullable ClickCallback callback) {
        this.view = view;
        this.callback = callback;
        this.detector = new GestureDetector(context, this);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A consumed event does not reach the view's own click handling.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        swiped = false;
        // Returning true makes onTouch consume ACTION_DOWN, so the rest of the gesture's events
        // reach this listener.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (callback != null) {
            callback.onCardClick(view);
        }
        return true;
    }

    @Override
    public boolean onScroll(@Nullable MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls arrive many times per drag; swiped lets only the first one report.
        if (!swiped && callback != null) {
            swiped = true;
            callback.onAdClick(view);
        }
        return true;
    }
}
