/*
 * A splash ad gives the host a view to place in its layout, and reports start, click, end, error
 * and skip through one listener.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsSplashScreenAd extends KsAd {
    /** The splash view, shown in the caller's layout. */
    View getView(Context context, SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onSkippedAd();
    }
}
