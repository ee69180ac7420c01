package com.widgetkit.compact.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "compact": an icon that opens the app. */
public final class CompactWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "compact";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_compact;
    }
}
