/*
 * Image widget that creates a UpieImageView, collects a scale type and an auto-fit flag from
 * layout attributes, and loads the ad image when rendered. applyAttribute has to run before
 * render, because render reads the scaleType field once. At that point it also hands the view the
 * image source and options resolved by PageQuery.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.text.crypto.encoded.strings.TextDecoder;
import com.strings.codec.text.StringDecoder;
import com.bytedance.adsdk.ugeno.util.ParseUtil;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.page.PageQuery;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;

public class ImageComponent extends BaseView {

    /**
     * Parsed from its attribute, with false as the fallback passed to the parser.
     */
    public boolean autoFit;

    /**
     * Stays FIT_XY unless a scale attribute sets it.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public ImageComponent(Context context) {
        super(context);
    }

    /**
     * Checks the value against each known name in turn, and several names map to the same type.
     * Any value that matches none of them falls back to FIT_XY, the same as the field default.
     */
    private ImageView.ScaleType parseScaleType(String value) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        if (value.equals(TextDecoder.decode(new byte[]{}, 54))
                || value.equals(TextDecoder.decode(new byte[]{}, 110))) {
            scaleType = ImageView.ScaleType.FIT_XY;
        } else if (value.equals(TextDecoder.decode(new byte[]{}, 56))
                || value.equals(TextDecoder.decode(new byte[]{}, 232))) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        } else if (value.equals(StringDecoder.decode(new byte[]{}, 80))) {
            scaleType = ImageView.ScaleType.FIT_START;
        } else if (value.equals(StringDecoder.decode(new byte[]{}, 21))
                || value.equals(TextDecoder.decode(new byte[]{}, 113))) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        } else if (value.equals(StringDecoder.decode(new byte[]{}, 129))) {
            scaleType = ImageView.ScaleType.CENTER;
        } else if (value.equals(TextDecoder.decode(new byte[]{}, 5))) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE;
        } else if (value.equals(TextDecoder.decode(new byte[]{}, 254))) {
            scaleType = ImageView.ScaleType.FIT_END;
        }
        return scaleType;
    }

    @Override
    public void render() {
        super.render();
        // When the bound data does not parse into an ad, nothing is loaded and no scale type is
        // set on the view.
        AdInfo4 realAd = AdParser.parse(data);
        if(realAd != null) {
            ((UpieImageView) view).loadImage(PageQuery.resolveSource(realAd, data), PageQuery.resolveOptions(realAd));
            ((UpieImageView) view).setScaleType(scaleType);
        }
    }

    public UpieImageView applyTransforms() {
        View v = new UpieImageView(context, null, null);
        return (UpieImageView) v;
    }

    @Override
    public View createView() {
        return applyTransforms();
    }

    @Override
    public void applyAttribute(String key, String value) {
        // An empty or null key returns before the base class sees it, so such an attribute is
        // dropped entirely.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        super.applyAttribute(key, value);
        // Two different keys both set the scale type, so whichever is applied last wins.
        if (key.equals(TextDecoder.decode(new byte[]{}, 212))
                || key.equals(StringDecoder.decode(new byte[]{}, 231))) {
            scaleType = parseScaleType(value);
        } else if (key.equals(TextDecoder.decode(new byte[]{}, 142))) {
            autoFit = ParseUtil.parseBoolean(value, false);
        }
    }

}
