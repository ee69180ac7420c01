package com.kwad.components.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of the ad's app tags, one label each. */
public class KsAppTagsView extends LinearLayout {
    public KsAppTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAppTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag);
            addView(label);
        }
    }
}
