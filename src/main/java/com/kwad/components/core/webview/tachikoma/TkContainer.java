package com.kwad.components.core.webview.tachikoma;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a TK template draws in; without the TK engine it stays empty. */
public class TkContainer extends FrameLayout {
    public TkContainer(Context context) {
        super(context);
    }
}
