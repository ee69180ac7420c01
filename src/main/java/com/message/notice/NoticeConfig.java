package com.message.notice;

import com.ljs.qsztq.R;

import app.promo.banner.RegistryPendingAction;

/** Home-screen widget "notice": an icon that opens the app. */
public final class NoticeConfig extends RegistryPendingAction {
    @Override
    public String getProviderName() {
        return "notice";
    }

    @Override
    public int getImageResId() {
        return R.drawable.g1_widget_notice;
    }
}
