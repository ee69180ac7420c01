package com.widgetkit.large.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "large": an icon that opens the app. */
public final class LargeWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "large";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_large;
    }
}
