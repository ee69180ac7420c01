package com.kwad.components.ad.reward.listener;

/**
 * Told when the reward page's play-end page shows; listeners run in the order of their priority
 * (lowest first), which is also their natural order.
 */
public interface PlayEndPageListener extends Comparable {
    void onPlayEndPageShow();

    int getPriority();
}
