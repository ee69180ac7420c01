package com.kwad.components.ad.reward.presenter;

/** The reward page's controller that its playable pendant is made with. */
public class RewardController {
}
