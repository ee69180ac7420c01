package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

/**
 * The splash's slide area: it draws the finger's path while it slides and tells its listener where a slide
 * began and ended, or that a touch was a tap. With no listener it lets touches pass.
 */
public class KsSplashSlidePathView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    @Nullable
    private SlideTouchListener listener;
    private float startX;
    private float startY;

    public KsSplashSlidePathView(Context context) {
        this(context, null);
    }

    public KsSplashSlidePathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideTouchListener(@Nullable SlideTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                path.reset();
                path.moveTo(startX, startY);
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                path.reset();
                invalidate();
                if (Math.hypot(event.getX() - startX, event.getY() - startY) > touchSlop) {
                    listener.onSlideFinished(startX, startY, event.getX(), event.getY());
                } else {
                    listener.onClickTouch(event);
                }
                return true;
            default:
                path.reset();
                invalidate();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public interface SlideTouchListener {
        void onSlideFinished(float startX, float startY, float endX, float endY);

        void onClickTouch(MotionEvent event);
    }
}
