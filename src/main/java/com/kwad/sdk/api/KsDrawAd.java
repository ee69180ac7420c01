/*
 * A draw ad: the caller takes its view for a context and follows clicks and shows.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd extends KsAd {
    View getDrawView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }
}
