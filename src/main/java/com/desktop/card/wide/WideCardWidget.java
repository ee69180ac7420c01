package com.desktop.card.wide;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "wide_card": an icon that opens the app. */
public final class WideCardWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "wide_card";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_wide_card;
    }
}
