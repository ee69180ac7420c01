/*
 * A feed ad: the caller takes its view for a context and follows clicks, shows and dislike taps.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd extends KsAd {
    View getFeedView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
