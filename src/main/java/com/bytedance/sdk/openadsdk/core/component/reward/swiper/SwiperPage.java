/*
 * One swiper page; its two five-argument constructors differ only in the second argument's type.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.swiper;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class SwiperPage {
    public SwiperPage(Object p0, Object p1, Object p2, boolean p3, boolean p4) {
    }

    public SwiperPage(Object p0, AdInfo4 p1, Object p2, boolean p3, boolean p4) {
    }

    public SwiperPage() {
    }
}
