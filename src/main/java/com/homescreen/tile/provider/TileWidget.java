package com.homescreen.tile.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "tile": an icon that opens the app. */
public final class TileWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "tile";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_tile;
    }
}
