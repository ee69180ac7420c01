package com.bytedance.adsdk.ugeno.viewpager;

import android.content.Context;

/** The pager of a swiper node: AndroidX's ViewPager. */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    /** Transforms each page as it scrolls. */
    public interface Transformer extends PageTransformer {
    }
}
