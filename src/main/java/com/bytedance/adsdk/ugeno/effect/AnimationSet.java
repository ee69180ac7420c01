/*
 * Wraps one AnimationController per spec, in spec order, and fans prepare, start, stop, draw and
 * size changes out to all of them. findById returns the first controller whose id matches. It
 * compares with TextUtils.equals, so a null id matches a controller whose id is null, and it
 * returns null when none match.
 */
package com.bytedance.adsdk.ugeno.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.List;

/** The several animations of one node. */
public class AnimationSet {
    private final List<AnimationController> controllers = new ArrayList<>();

    /**
     * The spec list must not be null; an empty list gives a set that does nothing.
     */
    public AnimationSet(Context context, BaseView view, List<AnimationSpec> specs) {
        for (AnimationSpec spec : specs) {
            controllers.add(new AnimationController(context, view, spec));
        }
    }

    public AnimationController findById(String id) {
        for (AnimationController controller : controllers) {
            if (TextUtils.equals(id, controller.getId())) {
                return controller;
            }
        }
        return null;
    }

    public void prepare() {
        for (AnimationController controller : controllers) {
            controller.prepare();
        }
    }

    public void start() {
        for (AnimationController controller : controllers) {
            controller.start();
        }
    }

    public void stop() {
        for (AnimationController controller : controllers) {
            controller.stop();
        }
    }

    public void draw(Canvas canvas) {
        for (AnimationController controller : controllers) {
            controller.draw(canvas);
        }
    }

    public void onSizeChanged(int w, int h) {
        for (AnimationController controller : controllers) {
            controller.onSizeChanged(w, h);
        }
    }
}
