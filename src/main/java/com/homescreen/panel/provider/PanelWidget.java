package com.homescreen.panel.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "panel": an icon that opens the app. */
public final class PanelWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "panel";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_panel;
    }
}
