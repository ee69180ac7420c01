package com.option.menu.ninth;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "menu_ninth": an icon that opens the app. */
public final class NinthMenuItem extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "menu_ninth";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_menu_ninth;
    }
}
