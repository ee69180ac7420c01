package com.network.core.module;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "network": an icon that opens the app. */
public final class NetworkModule extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "network";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_network;
    }
}
