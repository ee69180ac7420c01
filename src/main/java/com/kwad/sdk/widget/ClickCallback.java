package com.kwad.sdk.widget;

import android.view.View;

/** What a {@link GestureHelper} reports of its view: a tap, or a swipe across it. */
public interface ClickCallback {
    /** The view was tapped. */
    void onCardClick(View view);

    /** A finger swiped across the view (counts as a click only where the ad allows it). */
    void onAdClick(View view);
}
