/*
 * Provides a base for drawing effects bound to a BaseView and configured by a JSONObject, plus a
 * factory that picks the concrete effect from a type field in that JSON. Construction stores host
 * and params, then init reads the animation key and calls the subclass's parseParams, so parsing
 * runs inside the base constructor before any subclass constructor body. Subclasses return
 * key-named property holders from createAnimators and draw in onDraw, using sizes recorded in
 * onSizeChanged.
 */
package com.bytedance.adsdk.ugeno.animation2;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.List;

import stringguard.runtime.codec.decode.impl.AltStringDecoder;

import org.json.JSONObject;

/**
 * 动画基类
 */
public abstract class BaseAnimation {
    // 动画参数
    public JSONObject params;
    // 宿主组件
    public BaseView host;
    // 键名
    private String key;

    public BaseAnimation(BaseView host, JSONObject params) {
        this.params = params;
        this.host = host;
        // Called last so parseParams can rely on host and params already being set.
        init();
    }

    public String getKey() {
        return key;
    }

    public void init() {
        // The key becomes the property name of the holders that subclasses return from
        // createAnimators.
        key = params.optString(AltStringDecoder.decode(new byte[]{}, 146));
        parseParams();
    }

    /**
     * 根据动画参数返回要执行的动画
     */
    public abstract List<PropertyValuesHolder> createAnimators();

    public abstract void parseParams();

    public abstract void onSizeChanged(int w, int h);

    public abstract void onDraw(Canvas canvas);

    public static class Factory {
        public static BaseAnimation create(BaseView host, JSONObject params) {
            // A missing host or params, or an unknown type, yields null, so callers must check the
            // result.
            if (host == null || params == null) return null;
            BaseAnimation result = null;
            String type = params.optString(AltStringDecoder.decode(new byte[]{}, 110));
            // The hash code only narrows the case; equals confirms it, so another string sharing a
            // hash falls through to a null result.
            switch (type.hashCode()) {
                case -1881872635:
                    if (type.equals(StringDecoder.decode(new byte[]{}, 163))) {
                        result = new ClipDrawer(host, params);
                    }
                    break;
                case -930826704:
                    if (type.equals(StringDecoder.decode(new byte[]{}, 185))) {
                        result = new RippleCircle(host, params);
                    }
                    break;
                case -920177947:
                    if (type.equals(StringDecoder.decode(new byte[]{}, 169))) {
                        result = new GradientFade(host, params);
                    }
                    break;
                case 109407595:
                    if (type.equals(AltStringDecoder.decode(new byte[]{}, 65))) {
                        result = new ShimmerStripe(host, params);
                    }
                    break;
                default:
                    break;
            }
            return result;
        }

    }
}
