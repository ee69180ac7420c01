package com.kwad.sdk.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The SDK's frame layout (an ad page's root).
 */
public class KSFrameLayout extends FrameLayout {
    public KSFrameLayout(Context context) {
        super(context);
    }
}
