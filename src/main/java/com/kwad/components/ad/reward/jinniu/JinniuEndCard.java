package com.kwad.components.ad.reward.jinniu;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.kwad.components.ad.reward.RewardPresenter;

/**
 * The merchant ad's end card at the video's end: its root when the page already holds it (a stub is left
 * uninflated: nothing shows it yet).
 */
public class JinniuEndCard {
    private ViewGroup root;

    public JinniuEndCard(RewardPresenter callerContext, ViewStub stub) {
    }

    public JinniuEndCard(RewardPresenter callerContext, ViewGroup root) {
        this.root = root;
    }

    public void hide() {
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }
}
