/*
 * Turns keyframe values that each hold a pair of numbers into two parallel keyframe tracks, for
 * translation or scale, and wraps them in two PropertyValuesHolders. The base class's
 * buildKeyframes walks the value map and calls addStartKeyframe and addKeyframe here, which fill
 * keyframes with the first number of each pair and secondKeyframes with the second. createHolders
 * then names the two holders by the animation's property name plus one of two decoded suffixes and
 * gives both a FloatEvaluator.
 */
package com.bytedance.adsdk.ugeno.keyframe;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import app.text.crypto.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimType;
import com.bytedance.adsdk.ugeno.util.DensityUtil;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.Logger2;
import com.text.cipher.util.StringCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class FloatAnimation extends KeyframeAnimation {

    /**
     * Second-component track, kept in step with the base keyframes list: each addKeyframe adds to
     * both or to neither.
     */
    private List<Keyframe> secondKeyframes;

    public FloatAnimation(Context context, BaseView params, String typeName, Map<Float, String> values) {
        super(context, params, typeName, values);
        secondKeyframes = new ArrayList<>();
    }

    @Override
    public List<PropertyValuesHolder> createHolders() {
        String type = animType.getPropertyName();
        buildKeyframes();
        // The two suffixes set the holder names apart; each is appended to the same base property
        // name.
        String x = StringCipher.decode(new byte[]{-120}, 10);
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(type + x,
                keyframes.toArray(new Keyframe[0]));
        holders.add(holder);

        String y = StringDecoder.decode(new byte[]{}, 194);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofKeyframe(type + y,
                secondKeyframes.toArray(new Keyframe[0]));
        holders.add(holder2);

        // Both holders share one evaluator instance; createEvaluator here never returns null.
        TypeEvaluator evaluator = createEvaluator();
        if (evaluator != null) {
            holder.setEvaluator(evaluator);
            holder2.setEvaluator(evaluator);
        }

        return holders;
    }

    @Override
    public void addStartKeyframe() {
        // Only TRANSLATE and SCALE produce a start frame, taken from the view's current values at
        // fraction 0; any other type adds none.
        Keyframe secondKeyframe = null;
        Keyframe keyframe = null;
        switch (animType) {
            case TRANSLATE:
                keyframe = Keyframe.ofFloat(0, params.getTranslationX());
                secondKeyframe = Keyframe.ofFloat(0, params.getTranslationY());
                break;
            case SCALE:
                keyframe = Keyframe.ofFloat(0, params.getScaleX());
                secondKeyframe = Keyframe.ofFloat(0, params.getScaleY());
                break;
        }

        if (keyframe != null) {
            keyframes.add(keyframe);
        }

        if (secondKeyframe != null) {
            secondKeyframes.add(secondKeyframe);
        }
    }


    @Override
    public void addKeyframe(float fraction, String value) {
        // A null or empty value adds no frame to either track.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(value);
            // Arrays without exactly two elements are skipped, so the two tracks never differ in
            // length.
            if (jsonArray.length() != 2) {
                return;
            }

            // A non-numeric element gives NaN through optDouble rather than an exception.
            float fv = (float) jsonArray.optDouble(0);
            float fv2 = (float) jsonArray.optDouble(1);
            // Translation values are taken as dp and converted to pixels, e.g. [10, 20] becomes
            // DensityUtil.dpToPx of each; scale values are used as given.
            if (animType == AnimType.TRANSLATE) {
                fv = DensityUtil.dpToPx(context, fv);
                fv2 = DensityUtil.dpToPx(context, fv2);
            }
            Keyframe keyframe = Keyframe.ofFloat(fraction, fv);
            keyframes.add(keyframe);
            Keyframe secondKeyframe = Keyframe.ofFloat(fraction, fv2);
            secondKeyframes.add(secondKeyframe);
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
    }

    @Override
    public TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }
}
