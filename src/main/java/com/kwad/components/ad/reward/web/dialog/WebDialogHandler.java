package com.kwad.components.ad.reward.web.dialog;

import com.kwad.components.ad.reward.page.BackPressHandleResult;

/** The web dialog a TK card opened over the reward page: it takes the back key first. */
public interface WebDialogHandler {
    BackPressHandleResult handleBackPressed();
}
