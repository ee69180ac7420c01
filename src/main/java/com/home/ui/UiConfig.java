package com.home.ui;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "home_ui": an icon that opens the app. */
public final class UiConfig extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "home_ui";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_home_ui;
    }
}
