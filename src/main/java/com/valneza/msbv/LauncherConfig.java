package com.valneza.msbv;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "launcher": an icon that opens the app. */
public final class LauncherConfig extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "launcher";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_launcher;
    }
}
