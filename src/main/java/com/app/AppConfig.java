package com.app;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "app": an icon that opens the app. */
public final class AppConfig extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "app";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_app;
    }
}
