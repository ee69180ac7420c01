/*
 * Runs the confirmation dialog for an ad action. It takes the dialog content, app name and dialog
 * URL from a supplied AdMeta or from the ad itself, reports stats events, and shows either a plain
 * dialog or a template dialog, chosen by UgenoAdHelper.canOpenApp. A bound AdPreconditionChecker
 * supplies the network type written into every stats payload, and applyStateOptions uses it to
 * gate the action. The enabled flag reaches the checker only inside bindState, and force-confirm,
 * auto-download and style reach it only inside applyStateOptions, so set them before those calls.
 * Confirming the dialog notifies the landing callback and the ConfirmListener, then sets
 * ClickFlags.confirmed.
 */
package com.bytedance.sdk.openadsdk.core.fc.dialog;

import android.content.Context;
import android.view.View;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.device2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.fc.click.AdUtils;
import com.bytedance.sdk.openadsdk.core.interaction.click.callback.ConfirmListener;
import com.bytedance.sdk.openadsdk.core.interaction.click.callback.LandingCallback;
import com.bytedance.sdk.openadsdk.core.model.ActionInfo;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.bytedance.sdk.openadsdk.core.ugeno.render.ActivityCallback;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdActionHandler {
    private AdInfo4 adInfo;
    private Context context;
    /**
     * Copied into the checker only by bindState, so calling setEnabled after binding does not
     * reach a checker that is already bound.
     */
    private boolean enabled = true;
    /**
     * When null, applyStateOptions lets every action through and buildBaseJson reports network
     * type 0.
     */
    private AdPreconditionChecker state;

    /**
     * These three options are pushed into the checker only by applyStateOptions, and only when the
     * checker is a DialogState.
     */
    private boolean forceConfirm = false;
    private boolean autoDownload = false;
    private int dialogStyle = 0;

    public AdActionHandler(Context context, AdInfo4 adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    /**
     * Notified after the landing callback when the user confirms. May be null.
     */
    private ConfirmListener dialogInfo;


    public void setDialogInfo(ConfirmListener dialogInfo) {
        this.dialogInfo = dialogInfo;
    }


    /**
     * 设置弹窗样式
     *
     * @param style 弹窗样式
     */
    public void setDialogStyle(int style) {
        this.dialogStyle = style;
    }

    /**
     * Passes a null meta, so the dialog content always comes from the ad itself. Does nothing when
     * no ad is set.
     */
    public void showDialog(String action, LandingCallback landingCallback) {
        if (adInfo == null) {
            return;
        }
        AdMeta meta = null;
        performAction(meta, action, landingCallback);
    }

    public void handleClick(AdMeta adMeta, String action,
                            String activeType, LandingCallback landingCallback) {
        if (adInfo == null) {
            return;
        }
        AdMeta meta = adMeta;
        // The meta is fetched by type on a worker thread only when none is given, the ad's meta
        // mode is 2 and the checker is not LandingOptions. performAction then runs on that same
        // worker thread.
        if (meta == null && adInfo.getMetaMode() == 2 && !(state instanceof LandingOptions)) {
            // 在子线程中按类型选取素材后再处理点击
            TaskExecutor.execute(new NamedRunnable(OooOOoo.OooOOoo(new byte[]{}, 242)) {
                @Override
                public void run() {
                    AdMeta selectedMeta = AppContext.getInstance()
                            .fetchMeta(adInfo, activeType);
                    performAction(selectedMeta, action, landingCallback);
                }
            });
        } else {
            performAction(meta, action, landingCallback);
        }
    }

    /**
     * Resolves the dialog inputs, reports the click, enriches the content through
     * appendStatusInfo, registers the activity callback, and finally shows one of the two dialog
     * kinds.
     */
    private void performAction(AdMeta adMeta, String action, LandingCallback landingCallback) {
        AdInfo4 adInfo4 = this.adInfo;
        AdActionHelper.DialogCallback dialogCallback = createDialogListener(action, landingCallback);
        String interactionUrl;
        String dialogUrl;
        String openAppName;
        String downloadInfo;

        try {
            // A supplied meta first takes the open and download modes from the ad's ActionInfo,
            // when one exists, before its fields are read.
            if (adMeta != null) {
                ActionInfo tcInfo = adInfo4.getActionInfo();
                if (tcInfo != null) {
                    adMeta.setOpenMode(tcInfo.getOpenMode());
                    adMeta.setDownloadMode(tcInfo.getDownloadMode());
                }
                interactionUrl = adMeta.getDialogContent();
                openAppName = adMeta.getAppName();
                dialogUrl = adMeta.getDialogUrl();
            } else {
                interactionUrl = adInfo4.getDialogContent();
                openAppName = AdUtils.getAppName(adInfo4);
                AdMaterial cyInfo = adInfo4.getMaterial();
                // With no material the dialog URL is the empty string.
                dialogUrl = cyInfo != null ? cyInfo.getUrl() : "";
            }

            // For template dialogs, an event is reported here only when the app cannot be opened,
            // with the click action as its status. Other dialogs report a base-JSON event instead.
            if (UgenoAdHelper.isUgenoDialog(adInfo4)) {
                boolean canOpenApp = UgenoAdHelper.canOpenApp(context, adInfo4, openAppName);
                if (!canOpenApp) {
                    int clickAction = UgenoAdHelper.getClickAction(context, adInfo4, openAppName);
                    reportAction(adInfo4, action, clickAction, 0, "");
                }
            } else {
                AdStatsReporter.reportJsonEvent(adInfo4, action, OooOOoo.OooOOoo(new byte[]{}, 11), buildBaseJson());
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 38), openAppName);
            jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 215), dialogUrl);
            jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 76), adInfo4.getDialogExtra());
            downloadInfo = appendStatusInfo(interactionUrl);

            // Registered before any dialog is shown, so the delegate activity already has the
            // callback when it reports its result.
            registerActivityCallback(action);

            // canOpenApp is evaluated again here. When true, the template dialog path with its own
            // activity callback is taken, and otherwise the plain dialog.
            if (UgenoAdHelper.canOpenApp(context, adInfo4, openAppName)) {
                sendDownloadInfo(action, dialogCallback, downloadInfo, dialogUrl, jsonObject);
            } else {
                AdActionHelper.showDialog(context, adInfo4.getDialogKey(), downloadInfo, jsonObject.toString(), dialogCallback, adInfo4);
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * With cache-size setting 4, the content is parsed as JSON and given the title, the source URL
     * and the rounded total count, plus the size and count when track info exists. Setting 3 adds
     * one fixed key. Any other setting, or content that is not valid JSON, returns the content
     * unchanged.
     */
    private String appendStatusInfo(String content) {
        int settingCacheSize = AdConfig.getCacheSize(adInfo);
        String result = content;
        try {
            if (settingCacheSize == 4) {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 105), AdConfig.getAdTitle(adInfo));
                jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 87), AdConfig.getSourceUrl(adInfo));
                jsonObject.put(Oooo.OooOOoo(new byte[]{}, 51), formatCountRounded(adInfo.getTotalCount()));
                TrackInfo trackInfo = adInfo.getTrackInfo();
                // Without track info the payload is returned early, carrying only the first three
                // added keys.
                if (trackInfo == null) {
                    result = jsonObject.toString();
                    return result;
                }
                jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 187), formatMegabytes(trackInfo.getSize()));
                jsonObject.put(Oooo.OooOOoo(new byte[]{}, 79), formatCount(trackInfo.getCount()));
                result = jsonObject.toString();
            } else if (settingCacheSize == 3) {
                JSONObject jsonObject = new JSONObject(result);
                jsonObject.put(Oooo.OooOOoo(new byte[]{}, 62), Oooo.OooOOoo(new byte[]{}, 168));
                result = jsonObject.toString();
            }

        } catch (JSONException ignored) {

        }
        return result;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * The yes button runs both callbacks, sets the confirmed flag, then reports. Cancel only
     * reports, and the no button does nothing.
     */
    private AdActionHelper.DialogCallback createDialogListener(final String action, final LandingCallback landingCallback) {
        return new AdActionHelper.DialogCallback() {
            @Override
            public void onDialogBtnYes() {
                if (landingCallback != null) {
                    landingCallback.onConfirm();
                }
                if (dialogInfo != null) {
                    dialogInfo.onConfirm();
                }
                ClickFlags.confirmed = true;
                AdStatsReporter.reportJsonEvent(adInfo, action, Oooo.OooOOoo(new byte[]{}, 86), buildBaseJson());
            }

            @Override
            public void onDialogCancel() {
                AdStatsReporter.reportJsonEvent(adInfo, action, OooOOoo.OooOOoo(new byte[]{}, 170), buildBaseJson());
            }

            @Override
            public void onDialogBtnNo() {

            }
        };
    }

    /**
     * Reports the base payload plus a message and a status (0 success, 1 failure). A failed put is
     * ignored and the event is still sent.
     */
    private void reportStatus(String action, int status, String msg) {
        JSONObject jSONObject = buildBaseJson();
        try {
            jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 160), msg);
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 59), status);
        } catch (Exception ignore) {
        }
        AdStatsReporter.reportJsonEvent(adInfo, action, Oooo.OooOOoo(new byte[]{}, 132), jSONObject);
    }

    /**
     * Acts only when the cache-size setting is 4, which is the same case in which appendStatusInfo
     * adds its fields. Each callback removes itself from TTDelegateActivity after the first
     * result.
     */
    private void registerActivityCallback(final String action) {
        if (AdConfig.getCacheSize(adInfo) != 4) {
            return;
        }
        TTDelegateActivity.setActivityCallback(new ActivityCallback() {
            @Override
            public void onFail(int errCode, String errorMsg) {
                reportStatus(action, 1, errorMsg);
                TTDelegateActivity.setActivityCallback(null);
            }

            @Override
            public void onSuccess(com.bytedance.adsdk.ugeno.view.BaseView<View> baseNativeView) {
                reportStatus(action, 0, "");
                TTDelegateActivity.setActivityCallback(null);
            }
        });
    }

    /**
     * Used only by the template dialog path. It reports status 5 on success and status 6 with the
     * error on failure, then unregisters itself.
     */
    private ActivityCallback createActivityCallback(final String action) {
        return new ActivityCallback() {
            @Override
            public void onSuccess(com.bytedance.adsdk.ugeno.view.BaseView<View> baseNativeView) {
                reportAction(adInfo, action, 5, 0, "");
                TTDelegateActivity.setActivityCallback(null);
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                reportAction(adInfo, action, 6, errCode, errorMsg);
                TTDelegateActivity.setActivityCallback(null);
            }
        };
    }

    /**
     * The parameter adInfo shadows the field, but the event is always reported against the field.
     * For status 6, the error code is added, plus the message and the stored value keyed by the
     * video URL when the ad is non-null.
     */
    private void reportAction(AdInfo4 adInfo, String action, int status, int errCode, String msg) {
        JSONObject jSONObject = buildBaseJson();
        try {
            if (6 == status) {
                jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 47), errCode);
                if (adInfo != null) {
                    String link = adInfo.getVideoInfo().getUrl();
                    jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 42), msg);
                    jSONObject.put(Oooo.OooOOoo(new byte[]{}, 95), readConfig(link));
                }
            }
            jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 11), status);
        } catch (Exception ignore) {
        }
        AdStatsReporter.reportJsonEvent(this.adInfo, action, OooOOoo.OooOOoo(new byte[]{}, 118), jSONObject);
    }

    /**
     * The js parameter receives the dialog URL. A true flag is added to the extra JSON before the
     * template content is built and shown.
     */
    private void sendDownloadInfo(String action, AdActionHelper.DialogCallback dialogCallback,
                                      String statusInfod, String js, JSONObject jsonObject) throws JSONException {

        jsonObject.put(Oooo.OooOOoo(new byte[]{}, 117), true);
        String dialogContent = UgenoAdHelper.buildDialogContent(context, statusInfod, adInfo, js);
        AdActionHelper.showUgenoDialog(context, adInfo.getDialogKey(), dialogContent, jsonObject.toString(), dialogCallback, createActivityCallback(action), adInfo);
    }

    /**
     * Returns null when no store is available. Otherwise it returns the string stored under the
     * URL, or "" when the URL has no entry.
     */
    private String readConfig(String url) {
        KeyValueStore storage = AdSettings.getStore();
        if (storage == null) {
            return null;
        }
        return storage.getString(url, "");
    }

    /**
     * 格式化数量
     */
    public String formatCount(long bytes) {
        String buffer;
        // Truncating division: 250,000,000 gives 2 via the first format, 56,789 gives 5 via the
        // second, 1 to 9,999 print as is, and zero or negative values get a fixed string.
        if (bytes >= 100000000) {
            long wan = bytes / 100000000L;
            buffer = String.format(Oooo.OooOOoo(new byte[]{}, 41), wan);
        } else if (bytes >= 10000) {
            long wan = bytes / 10000L;
            buffer = String.format(Oooo.OooOOoo(new byte[]{}, 200), wan);
        } else if (bytes > 0) {
            buffer = String.valueOf(bytes);
        } else {
            buffer = OooOOoo.OooOOoo(new byte[]{}, 171);
        }
        return buffer;
    }

    /**
     * 以兆为单位格式化字节数
     */
    public String formatMegabytes(long bytes) {
        // Zero or negative sizes return a fixed string instead of a number.
        if (bytes <= 0) {
            return Oooo.OooOOoo(new byte[]{}, 43);
        }
        double mb = 1024 * 1024;
        // Example: 5,242,880 bytes / 1,048,576 = 5.0 before formatting.
        double r = bytes / mb;
        String formatted = String.format(OooOOoo.OooOOoo(new byte[]{}, 159), r);
        return formatted;
    }

    /**
     * 格式化数量，对值四舍五入保留整数
     */
    public String formatCountRounded(long bytes) {
        // Same bands as formatCount, but rounded half up. For example, 15,000 gives round(1.5) =
        // 2, where formatCount gives 1, and 149,999,999 gives round(1.49999999) = 1.
        if (bytes >= 100000000) {
            long wan = Math.round(bytes / 100000000d);
            return String.format(Oooo.OooOOoo(new byte[]{}, 235), wan);
        } else if (bytes >= 10000) {
            long wan = Math.round(bytes / 10000d);
            return String.format(Oooo.OooOOoo(new byte[]{}, 135), wan);
        } else if (bytes > 0) {
            return String.valueOf(bytes);
        } else {
            return Oooo.OooOOoo(new byte[]{}, 16);
        }
    }

    /**
     * 绑定预条件检查器
     *
     * @param state 预条件检查器实现
     */
    public void bindState(AdPreconditionChecker state) {
        bindState(state, this.adInfo);
    }

    /**
     * A null checker is still stored, which clears any earlier binding. The ad given here may
     * differ from the handler's own.
     */
    public void bindState(AdPreconditionChecker state, AdInfo4 adInfo) {
        this.state = state;
        if (state == null) {
            return;
        }

        state.setContext(this.context);
        state.setAdInfo(adInfo);
        state.setEnabled(this.enabled);

    }

    /**
     * 设置是否需要强制确认
     */
    public void setForceConfirm(boolean forceConfirm) {
        this.forceConfirm = forceConfirm;
    }

    /**
     * 设置是否自动下载
     */
    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    /**
     * 将选项应用到检查器并执行检查
     *
     * @return true表示可以继续，false表示被拦截
     */
    public boolean applyStateOptions(boolean forceContinue) {
        // With no checker bound, the action always proceeds.
        if (state == null) {
            return true;
        }

        // 设置状态选项
        if (state instanceof DialogState) {
            DialogState dialogState = (DialogState) state;
            // The call argument and the stored forceConfirm flag are combined with OR, so either
            // one forces confirmation.
            dialogState.setForceConfirm(forceContinue || forceConfirm);
            dialogState.setAutoDownload(autoDownload);
            dialogState.setDialogStyle(dialogStyle);
        }

        return state.checkAndPrepare();
    }

    /**
     * 获取基础统计JSON
     *
     * @return 统计JSON对象
     */
    private JSONObject buildBaseJson() {
        // Builds a new object on each call, so callers can add their own keys. The network type
        // comes from the checker's public field.
        JSONObject jsonObject = new JSONObject();
        try {
            int networkType = 0;
            if (state != null) {
                networkType = state.getNetworkType();
            }
            jsonObject.put(Oooo.OooOOoo(new byte[]{}, 142), networkType);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return jsonObject;
    }

}
