package com.shortcuts.action.provider;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "action": an icon that opens the app. */
public final class ActionWidget extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "action";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_action;
    }
}
