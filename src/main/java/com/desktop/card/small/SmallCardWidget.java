package com.desktop.card.small;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "small_card": an icon that opens the app. */
public final class SmallCardWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "small_card";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_small_card;
    }
}
