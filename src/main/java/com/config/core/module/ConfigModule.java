package com.config.core.module;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "config": an icon that opens the app. */
public final class ConfigModule extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "config";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_config;
    }
}
