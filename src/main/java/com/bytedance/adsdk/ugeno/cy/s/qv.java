/*
 * Starts an animation named by one parameter value, using that id both to find a view from the
 * tree root and to find the animation controller on that view. The follow-up action runs only from
 * the end callback, through m(). s() is overridden to do nothing, so it does not fire the
 * follow-up at once.
 */
package com.bytedance.adsdk.ugeno.cy.s;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.animation.AnimationCallback;
import com.bytedance.adsdk.ugeno.effect.AnimationController;

import app.text.crypto.strings.codec.StringDecoder;

public class qv extends vf {
    public qv(BaseView baseView, String str, ActionModel.ActionData actionData) {
        super(baseView, str, actionData);
    }

    @Override
    public void vf() {
        if (this.x == null || this.x.size() <= 0) {
            return;
        }
        String str = this.x.get(StringDecoder.decode(new byte[]{}, 161));
        if (TextUtils.isEmpty(str)) {
            return;
        }
        BaseView viewFindView = root(this.m);
        if (viewFindView == null) {
            return;
        }
        BaseView target = viewFindView.findById(str);
        // A missing view or controller ends the action silently, with no follow-up.
        AnimationController controller = target == null ? null : target.findAnimationById(str);
        if (controller == null) {
            return;
        }
        controller.start();
        controller.attach(new AnimationCallback() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                qv.this.m();
            }
        });
    }

    // The follow-up action is started from the callback instead
    @Override
    public void s() {
    }
}
