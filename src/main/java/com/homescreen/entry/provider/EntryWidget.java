package com.homescreen.entry.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "entry": an icon that opens the app. */
public final class EntryWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "entry";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_entry;
    }
}
