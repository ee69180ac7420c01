/*
 * Moves each page of the pager by its position: pages within one page of centre are shifted
 * against their position and can be tilted about the horizontal axis, while the rest are hidden.
 */
package com.bytedance.adsdk.ugeno.swiper.transform;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

import app.text.crypto.strings.codec.StringDecoder;

public class PageTransformer implements ViewPager.Transformer {

    /**
     * Selects the optional rotation effect; null or any other value leaves pages unrotated.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void transformPage(View view, float position) {
        // Pages outside [-1, 1] (or without a valid position) are hidden
        if (!(position >= -1.0f && position <= 1.0f)) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(1.0f);
            // For position 0.5 on a 400x800 page, translationX is -200 and translationY is 400.
            view.setTranslationX(view.getWidth() * -position);
            view.setTranslationY(view.getHeight() * position);
        }
        if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 224))) {
            float pivotY;
            // Pages to the left pivot on their bottom edge, and the rest on their top edge.
            if (position < 0) {
                pivotY = view.getHeight();
            } else {
                pivotY = 0;
            }
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(pivotY);
            // Position -1 tilts the page 90 degrees and position 1 tilts it -90; this runs even
            // for hidden pages.
            view.setRotationX(-90 * position);
        }
    }
}
