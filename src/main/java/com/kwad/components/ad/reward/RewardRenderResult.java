package com.kwad.components.ad.reward;

/** What draws the page: a TK template (the live card, the image card, the full-screen card) or the page's own parts. */
public enum RewardRenderResult {
    DEFAULT,
    LIVE_TK,
    TK_IMAGE,
    FULLSCREEN_TK
}
