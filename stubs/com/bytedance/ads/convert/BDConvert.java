// Stand-in for the conversion-tracking SDK (com.bytedance.ads.convert.BDConvert), whose server cannot be
// reached: it keeps the analytics instance it is started with; no conversion leaves the device.
package com.bytedance.ads.convert;

import android.content.Context;

public final class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();
    private Object analytics;

    private BDConvert() {
    }

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object analytics) {
        this.analytics = analytics;
    }
}
