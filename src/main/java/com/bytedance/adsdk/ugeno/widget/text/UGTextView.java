package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import android.widget.TextView;

/** The text view of a text node. */
public class UGTextView extends TextView {
    public UGTextView(Context context) {
        super(context);
    }
}
