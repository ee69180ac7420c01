/*
 * Holds drawing settings for one element: base, frame and progress styles as JSON, a color, a
 * stroke width, a start and end value, and two listener objects, each stored by its own setter.
 * The calls taking an int (hide, prepare, release, show) have empty bodies apart from prepare's
 * return value.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;
import org.json.JSONObject;

public class ResourceCache {
    private JSONObject baseStyle;
    private Integer color;
    private float endValue;
    private JSONObject frameStyle;
    private Object loadListener;
    private JSONObject progressStyle;
    private float startValue;
    private Object stateListener;
    private Integer strokeWidth;

    public ResourceCache(Context p0, int p1, Object p2) {
    }

    public ResourceCache() {
    }

    public void hide(int p0) {
    }

    /**
     * Returns false for every argument, so a caller that checks the result never goes on.
     */
    public boolean prepare(int p0) {
        return false;
    }

    public void release(int p0) {
    }

    public void setBaseStyle(JSONObject p0) {
        this.baseStyle = p0;
    }

    public void setColor(Integer p0) {
        this.color = p0;
    }

    public void setEndValue(float p0) {
        this.endValue = p0;
    }

    public void setFrameStyle(JSONObject p0) {
        this.frameStyle = p0;
    }

    public void setLoadListener(Object p0) {
        this.loadListener = p0;
    }

    public void setProgressStyle(JSONObject p0) {
        this.progressStyle = p0;
    }

    public void setStartValue(float p0) {
        this.startValue = p0;
    }

    public void setStateListener(Object p0) {
        this.stateListener = p0;
    }

    public void setStrokeWidth(Integer p0) {
        this.strokeWidth = p0;
    }

    public void show(int p0) {
    }

    /**
     * Each setter takes a plain Object, so these nested types are not required by any setter.
     */
    public static class LoadListener {
        public void onLoaded() {
        }
    }

    public static class StateListener {
        public void onStateChanged(int p0) {
        }
    }
}
