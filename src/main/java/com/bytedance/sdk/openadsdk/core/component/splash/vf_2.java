package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.component.splash.presenter.SplashAdPresenter;

/**
 * The splash card's callback: ties the card to the presenter that shows it and to the host's card listener,
 * until the presenter releases it.
 */
public class vf_2 {
    private SplashAdPresenter presenter;
    private com.bytedance.sdk.openadsdk.qv.vf.s.vf.s cardListener;
    private boolean released;

    /** Whether the card is released: a released card shows no more. */
    public boolean m() {
        return released;
    }

    public void vf(SplashAdPresenter presenter) {
        this.presenter = presenter;
    }

    public void vf(com.bytedance.sdk.openadsdk.qv.vf.s.vf.s cardListener) {
        this.cardListener = cardListener;
    }

    public void vf() {
        released = true;
        presenter = null;
        cardListener = null;
    }
}
