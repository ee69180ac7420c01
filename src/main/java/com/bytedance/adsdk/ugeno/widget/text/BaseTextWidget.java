/*
 * Text node whose view shows the node's content and switches the view's selected flag with touch.
 * Render and touch-up clear the flag, and touch-down sets it.
 */
package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;

import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.adsdk.ugeno.view.BaseView;

/** A text node: the node's content is its text; a touch shows the selected state until it ends. */
public class BaseTextWidget extends BaseView<UGTextView> {
    public boolean useGradient;
    public int selectedTextColor;
    public int selectedColor;
    public StyleParser.GradientInfo selectedGradient;

    public BaseTextWidget(Context context) {
        super(context);
    }

    @Override
    public UGTextView createView() {
        return new UGTextView(context);
    }

    @Override
    public void render() {
        super.render();
        view.setText(content);
        // Every render resets the view to the normal state, so a render during a press clears the
        // selected look before touch-up.
        applyNormalState();
    }

    public void applyNormalState() {
        view.setSelected(false);
    }

    public void applySelectedState() {
        view.setSelected(true);
    }

    @Override
    public void onTouchDown() {
        applySelectedState();
    }

    @Override
    public void onTouchUp() {
        applyNormalState();
    }
}
