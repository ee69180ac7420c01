package com.bytedance.sdk.openadsdk.core.component.reward.swiper;

import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawPage;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** One page of the swipe page of ads: a draw page of one ad. */
public class SwiperPage extends DrawPage {
    public SwiperPage(Object p0, Object p1, Object p2, boolean p3, boolean p4) {
        super(p0, p1, p2, p3, p4);
    }

    public SwiperPage(Object p0, AdInfo4 p1, Object p2, boolean p3, boolean p4) {
        super(p0, p1, p2, p3, p4);
    }

    public SwiperPage() {
    }
}
