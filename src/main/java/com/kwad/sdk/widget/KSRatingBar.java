package com.kwad.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** The app's score in stars, as the ad cards show it. */
public class KSRatingBar extends RatingBar {
    public KSRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsIndicator(true);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
