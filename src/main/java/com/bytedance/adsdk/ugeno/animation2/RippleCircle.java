/*
 * Draws an expanding, fading circle centred in the host view, using a color from params and a
 * progress value read from the host.
 */
package com.bytedance.adsdk.ugeno.animation2;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.List;

import stringguard.runtime.codec.decode.impl.AltStringDecoder;

import org.json.JSONObject;

/**
 * 涟漪动画
 */
public class RippleCircle extends BaseAnimation {
    final private static int defaultColor = Color.parseColor(AltStringDecoder.decode(new byte[]{}, 175));

    private Paint paint = new Paint();
    private int color;
    private int centerX, centerY;

    public RippleCircle(BaseView host, JSONObject params) {
        super(host, params);
        paint.setAntiAlias(true);
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        PropertyValuesHolder ripple = PropertyValuesHolder.ofFloat(getKey(), 0f, 1f);
        List<PropertyValuesHolder> list = new ArrayList<>();
        list.add(ripple);
        return list;
    }

    @Override
    public void parseParams() {
        String colorStr = params.optString(AltStringDecoder.decode(new byte[]{}, 201));
        this.color = StyleParser.parseColor(colorStr, defaultColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (host.getRipple() > 0) {
                paint.setColor(this.color);
                // Alpha falls as progress grows: at 0.25 it is (int)(0.75 * 255) = 191, and at 1
                // it reaches 0.
                paint.setAlpha((int) ((1 - host.getRipple()) * 255));
                ((ViewGroup) host.getView().getParent()).setClipChildren(true);
                // Radius is twice the smaller half-size times progress: for a 200x100 view the
                // centre is (100, 50), so at 0.5 the radius is 50.
                canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) * 2 * host.getRipple(), paint);
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        centerX = w / 2;
        // Integer division, so an odd size such as 101 gives a centre of 50.
        centerY = h / 2;
    }
}
