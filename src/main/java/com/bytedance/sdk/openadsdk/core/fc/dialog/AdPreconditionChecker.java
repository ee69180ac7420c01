/*
 * Base class for checks run before an ad action. AdActionHandler.bindState pushes the context, the
 * ad and the enabled flag into it, and applyStateOptions then calls checkAndPrepare. needsConfirm
 * decides from the ad's confirm mode, the current network and the package size whether a download
 * needs confirmation. checkAndPrepare leaves the final decision to the subclass's shouldProceed
 * and sets the shared ClickFlags when it proceeds.
 */
package com.bytedance.sdk.openadsdk.core.fc.dialog;

import com.bytedance.sdk.openadsdk.core.AppContext;
import android.content.Context;

import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

/**
 * 广告前置条件检查器（抽象类）
 *
 * 用于执行广告操作前的前置检查。
 */
public abstract class AdPreconditionChecker {

    // 检查所需的上下文信息
    public int networkType;
    public AdInfo4 adInfo;
    public Context context;

    /**
     * 根据广告配置与当前网络判断是否需要确认
     */
    public boolean needsConfirm() {
        // The network is read before the null check. Mode -1 confirms unless settings allow direct
        // download on this network, mode 0 never confirms, mode 2 confirms except on network type
        // 4, and mode 3 always confirms.
        int currentNetwork = DeviceUtils.getNetworkType(context);
        AdInfo4 info = this.adInfo;
        boolean confirm = false;
        if (info == null) {
            return false;
        }
        int mode = AdConfig.getConfirmMode(info);
        if (mode != -1) {
            if (mode != 0) {
                if (mode != 2) {
                    if (mode != 3) {
                        // Any other mode skips confirmation when direct download is allowed, or
                        // when the package size is at or under the AdConfig byte limit.
                        if (AppContext.getSettings().allowsDirectDownload(currentNetwork)) {
                            return confirm;
                        }
                        // Example: with no size set and a 200 MB limit, 104,857,600 is at most
                        // 209,715,200, so no confirmation is needed.
                        TrackInfo trackInfo = this.adInfo.getTrackInfo();
                        // 未配置大小时以 100MB 为阈值
                        if ((trackInfo != null && trackInfo.getSize() > 0 ? trackInfo.getSize() : 104857600)
                                <= AdConfig.getSizeBytes(this.adInfo)) {
                            return confirm;
                        }
                    }
                } else if (currentNetwork == 4) {
                    return confirm;
                }
                confirm = true;
            }
        } else {
            confirm = !AppContext.getSettings().allowsDirectDownload(currentNetwork);
        }
        return confirm;
    }

    /**
     * Returns the public field, which is 0 unless outside code assigns it.
     */
    public int getNetworkType() {
        return networkType;
    }

    /**
     * 设置上下文
     *
     * @param context Android上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置广告信息
     *
     * @param adInfo 广告信息
     */
    public void setAdInfo(AdInfo4 adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * 是否启用
     */
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 执行前置条件检查
     * 先检查enabled，无网络时提示，再由子类判断是否继续
     *
     * @return true表示可以继续操作，false表示被拦截
     */
    public boolean checkAndPrepare() {
        if (adInfo == null || context == null) {
            // 无广告或无上下文，直接放行
            return true;
        }

        // 首先检查启用状态
        if (!enabled) {
            // A disabled checker blocks the action without a toast and without calling
            // shouldProceed.
            return false;
        }

        // With no network, a toast is shown but the check goes on. A failing toast is ignored.
        if (DeviceUtils.getNetworkType(context) == 0) {
            try {
                ToastUtils.show(context, AppContexts.getString(context, OooOOoo.OooOOoo(new byte[]{}, 145)), 0);
            } catch (Throwable e) {

            }
        }

        // 判断是否继续
        boolean proceed = shouldProceed();

        if (proceed) {
            // The flags are only ever set here, never cleared, so they stay true after the first
            // action that proceeds.
            ClickFlags.started = true;
            ClickFlags.prepared = true;
        }

        return proceed;
    }

    /**
     * 判断是否继续操作
     *
     * @return true表示继续，false表示被拦截
     */
    public abstract boolean shouldProceed();

}
