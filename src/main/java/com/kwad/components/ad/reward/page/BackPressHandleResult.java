package com.kwad.components.ad.reward.page;

/** Whether a part of the reward page took the back key (then the page stays). */
public enum BackPressHandleResult {
    HANDLED,
    NOT_HANDLED
}
