package com.bytedance.sdk.openadsdk.core.component.reward.business.session;

import android.content.Context;

public class Host {
    private Context activity;
    private Object meta;

    public Context getActivity() {
        return activity;
    }

    public Object getMeta() {
        return meta;
    }

    public void getOriginMeta() {
    }

    public void onAgainAdLoaded() {
    }

    public void onDialogCancel() {
    }

    public void onDialogShow() {
    }

    public void setLoadingView(int p0, Object p1) {
    }

    public void updateAgainEntry(boolean p0, Object p1, Object p2) {
    }

    public void updateAgainEntry(boolean p0, String p1, String p2) {
    }
}
