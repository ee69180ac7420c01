package com.theme.core.module;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "theme": an icon that opens the app. */
public final class ThemeModule extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "theme";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_theme;
    }
}
