package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bytedance.adsdk.ugeno.view.BaseView;

/** An image node: its image (the node's image URL) is the view's content, not its background. */
public abstract class BaseImageWidget extends BaseView<RoundImageView> {

    public BaseImageWidget(Context context) {
        super(context);
    }

    @Override
    public RoundImageView createView() {
        return new RoundImageView(context);
    }

    @Override
    public void render() {
        super.render();
        if (hasScaleType) {
            view.setScaleType(scaleType);
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public abstract String getType();
}
