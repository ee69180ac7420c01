package com.home.widget;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "home_widget": an icon that opens the app. */
public final class WidgetConfig extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "home_widget";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_home_widget;
    }
}
