/*
 * Builds a PropertyValuesHolder from a map of percentage keys to value strings. buildKeyframes
 * adds a start frame when there is no 0% entry, one frame per entry scaled from percent to
 * fraction, then an end frame, leaving the parsing of each value and the choice of evaluator to
 * subclasses. createHolders builds keyframes and wraps them under the property name of the
 * AnimType resolved from the type name.
 */
package com.bytedance.adsdk.ugeno.keyframe;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.adsdk.ugeno.animation.AnimType;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 关键帧动画
 */
public abstract class KeyframeAnimation {

    /**
     * Keys are percentages from 0 to 100; with a TreeMap they are visited in ascending order.
     */
    public Map<Float, String> values;
    public String typeName;
    public List<Keyframe> keyframes;
    public List<PropertyValuesHolder> holders;
    public AnimType animType;
    public BaseView params;
    public Context context;


    public KeyframeAnimation(Context context, BaseView params, String type, Map<Float, String> values) {
        this.context = context;
        this.typeName = type;
        this.values = values;
        holders = new ArrayList<>();
        keyframes = new ArrayList<>();
        animType = AnimType.fromName(typeName);
        this.params = params;
    }

    public List<PropertyValuesHolder> createHolders() {
        // keyframes and holders are never cleared, so each call adds to what earlier calls built.
        String type = animType.getPropertyName();
        buildKeyframes();
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(type, keyframes.toArray(new Keyframe[0]));
        TypeEvaluator evaluator = createEvaluator();
        if (evaluator != null) {
            holder.setEvaluator(evaluator);
        }
        holders.add(holder);
        return holders;
    }

    public String getType() {
        return animType.getTypeName();
    }

    public abstract TypeEvaluator createEvaluator();

    public abstract void addKeyframe(float fraction, String value);

    public void addEndKeyframe() {
        // Only a TreeMap gives lastKey, so other map types never get an end frame.
        if (values != null && values.size() > 0 && values instanceof TreeMap) {
            float fraction = (float) ((TreeMap<?, ?>) values).lastKey();
            // The value of the highest key is passed to addKeyframe again with 100 as its fraction
            // argument, e.g. a last key of 80 repeats that value.
            if (fraction != 100) {
                addKeyframe(100, values.get(fraction));
            }
        }
    }

    public void buildKeyframes() {
        if (values != null && values.size() > 0) {
            // Without a 0% entry, the subclass supplies a start frame from the view's current
            // state.
            if (!hasStartValue()) {
                addStartKeyframe();
            }

            // Each key is divided by 100, e.g. 50 becomes fraction 0.5.
            for (Map.Entry<Float, String> vsp : values.entrySet()) {
                if (vsp != null) {
                    addKeyframe(vsp.getKey() / 100, vsp.getValue());
                }
            }
            addEndKeyframe();
        }
    }

    /**
     * Only a key of exactly 0 counts; an empty or null map has no start value.
     */
    public boolean hasStartValue() {
        if (values != null && values.size() > 0) {
            return values.containsKey((float) 0);
        }
        return false;
    }

    public abstract void addStartKeyframe();
}
