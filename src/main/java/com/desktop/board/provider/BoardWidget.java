package com.desktop.board.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "board": an icon that opens the app. */
public final class BoardWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "board";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_board;
    }
}
