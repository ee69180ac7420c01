package com.action.menu.seventh;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "menu_seventh": an icon that opens the app. */
public final class SeventhMenuItem extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "menu_seventh";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_menu_seventh;
    }
}
