package com.kwad.components.ad.reward.model;

import android.content.Context;

import com.kwad.components.ad.reward.RewardClickHelper;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.sdk.utils.DeviceInfo;

import org.json.JSONObject;

/** What the reward page's templates ask of it: its close, and the device's data. */
public final class RewardModelHelper {
    private RewardModelHelper() {
    }

    /** Closes the reward page shown in {@code context}. */
    public static void onClose(Context context) {
        RewardPresenter presenter = RewardClickHelper.getInstance().getPresenter();
        if (presenter != null && presenter.mContext == context) {
            presenter.finishPage();
        }
    }

    public static JSONObject getDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("model", DeviceInfo.getDeviceModel());
            json.put("manufacturer", DeviceInfo.getManufacturer());
            json.put("osVersion", DeviceInfo.getSystemVersion());
            json.put("language", DeviceInfo.getLanguage());
        } catch (Exception ignored) {
        }
        return json;
    }
}
