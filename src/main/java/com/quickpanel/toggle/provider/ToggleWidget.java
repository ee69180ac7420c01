package com.quickpanel.toggle.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "toggle": an icon that opens the app. */
public final class ToggleWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "toggle";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_toggle;
    }
}
