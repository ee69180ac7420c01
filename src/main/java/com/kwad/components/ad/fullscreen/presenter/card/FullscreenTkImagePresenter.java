package com.kwad.components.ad.fullscreen.presenter.card;

import com.kwad.components.ad.reward.presenter.tk.TkImagePresenter;

/** The full-screen page's TK image card. */
public class FullscreenTkImagePresenter extends TkImagePresenter {
    @Override
    public String getTKReaderScene() {
        return "fullscreen_tk_image";
    }
}
