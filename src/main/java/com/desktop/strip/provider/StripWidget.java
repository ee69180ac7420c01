package com.desktop.strip.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "strip": an icon that opens the app. */
public final class StripWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "strip";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_strip;
    }
}
