package com.welrovan.dock.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "dock": an icon that opens the app. */
public final class DockWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "dock";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_dock;
    }
}
