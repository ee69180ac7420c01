package com.kwad.components.ad.reward;

import com.kwad.sdk.mvp.AdTemplatePresenter;

/**
 * What the parts of one reward video page share: the ad it plays and the outcome of the reward checks
 * its page scripts report.
 */
public class RewardPresenter extends AdTemplatePresenter {
    /** The anti-fraud check: 0 not asked, 2 passed, 3 judged fraudulent. */
    public int fraudStatus;
    public int fraudCode;
}
