package com.action.item.eighth;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "menu_eighth": an icon that opens the app. */
public final class EighthMenuItem extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "menu_eighth";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_menu_eighth;
    }
}
