package com.kwad.sdk.widget;

import com.kwad.sdk.utils.UrlUtils;

/** A view that keeps where the last touch went down and up, for the click reports. */
public interface TouchCoordsView {
    UrlUtils.TouchCoords getTouchCoords();
}
