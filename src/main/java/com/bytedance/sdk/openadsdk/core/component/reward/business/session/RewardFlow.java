/*
 * Runs the "play again" round for a rewarded ad shown through a Host. It decides whether the again
 * entry is offered, can show a confirm dialog, and loads the next ad through RewardLoader. The
 * atomic flags loading, adReady and verified gate re-entry: once submitReward sets loading,
 * handleAction and the dialog callbacks ignore input until a load error or a non-RenderParams
 * result clears it. toJson and restoreFromJson flatten and rebuild the plain fields. Cross-process
 * calls through BinderPool binder 5 run as TaskExecutor background tasks, and UI work is posted
 * through the playback TaskExecutor.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.session;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.api.load.listener.AdLoadListenerAdapter;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.MultiProcessInfo;
import com.bytedance.sdk.openadsdk.core.component.reward.RenderParams;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.loader.LoadListenerWrapper;
import com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardLoader;
import com.bytedance.sdk.openadsdk.core.component.reward.cache.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo3;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.external.model.ad.AdItemDetail;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.widget.TTProgressBar;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardFlow implements RewardController {

    /**
     * Supplies the activity, meta and origin meta and receives UI callbacks; handleAction,
     * requestVerify and showToast return early when it or its activity is null.
     */
    private final Host host;
    /**
     * True from the start of submitReward until an error or an unusable load result clears it; a
     * successful load leaves it set.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set only after a loaded ad turned out to be a RenderParams and was configured.
     */
    private final AtomicBoolean adReady = new AtomicBoolean(false);
    private final AtomicBoolean verified = new AtomicBoolean(false);

    /**
     * Picks the branch in requestVerify and is copied onto the next loaded ad.
     */
    private boolean finished;

    private int rewardAmount;
    /**
     * Number of again rounds already played; the next loaded ad is tagged with playCount + 1.
     */
    private int playCount = 0;
    /**
     * handleAction refuses every action while this is false; requestVerify and restoreFromBundle
     * rewrite it.
     */
    private boolean shouldShow = true;
    private String userId = "";
    private String rewardName = "";
    private String adSlotId = "";
    private String extraData = "";

    private RewardDialogBase rewardDialog;

    /**
     * Both callbacks do nothing while a load is running, so a tap during loading can neither
     * report an event nor start a second load.
     */
    private final PlayCallback playCallback = new PlayCallback() {
        @Override
        public void onCancel() {
            if (loading.get()) {
                return;
            }
            AdStatsReporter.reportStringEvent(host.getMeta(), com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 146), com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 171), (String) null);
            host.onDialogCancel();
        }

        @Override
        public void onConfirm() {
            if (loading.get()) {
                return;
            }
            if (rewardDialog != null) {
                rewardDialog.onConfirmed();
            }
            submitReward();
            AdStatsReporter.reportStringEvent(host.getMeta(), app.text.crypto.StringDecoder.decode(new byte[]{}, 66), com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 24), app.text.crypto.StringDecoder.decode(new byte[]{}, 218));
        }
    };
    /**
     * Filled only by restoreFromBundle and handed to each new dialog.
     */
    private String customData = "";

    public RewardFlow(Host host) {
        this.host = host;
    }

    @Override
    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    @Override
    public String getAdSlotId() {
        return adSlotId;
    }

    @Override
    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    @Override
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public String getExtraData() {
        return extraData;
    }

    @Override
    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public void setVerified(boolean verified) {
        this.verified.set(verified);
    }

    @Override
    public boolean isVerified() {
        return verified.get();
    }

    @Override
    public boolean isAdReady() {
        return adReady.get();
    }

    /**
     * False until tryShowDialog has created a dialog, then whatever that dialog's canSkip reports.
     */
    @Override
    public boolean isRewardReady() {
        if (rewardDialog == null) {
            return false;
        }
        return rewardDialog.canSkip();
    }

    /**
     * Resets the current dialog, then tells the other process asynchronously through sendProgress.
     */
    @Override
    public void dismiss() {
        if (rewardDialog != null) {
            rewardDialog.onInit();
        }
        sendProgress();
    }

    /**
     * verified is read with getBoolean, which throws when the key is missing, so a missing key or
     * malformed text leaves every field unchanged; the remaining keys use opt defaults of 0, false
     * or "".
     */
    @Override
    public void restoreFromJson(String jsonText) {
        try {
            JSONObject json = new JSONObject(jsonText);
            verified.set(json.getBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 247)));
            rewardAmount = json.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 21));
            playCount = json.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 239));
            finished = json.optBoolean(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 176));
            shouldShow = json.optBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 112));
            userId = json.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 90));
            rewardName = json.optString(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 3));
            adSlotId = json.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 38));
            rewardName = json.optString(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 94));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Any exception is swallowed, so the returned text holds the keys added before the failure.
     */
    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 192), verified.get());
            json.put(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 58), rewardAmount);
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 124), playCount);
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 132), finished);
            json.put(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 245), shouldShow);
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 50), userId);
            json.put(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 126), rewardName);
            json.put(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 15), adSlotId);
            json.put(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 83), extraData);
        } catch (Exception e) {
            // ignore
        }
        return json.toString();
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Returns false when the host is incomplete, a load is running or shouldShow is false. Actions
     * 1 and 3 show the progress overlay, start the load and report an event with different labels;
     * action 2 defers to tryShowDialog; any other value returns true without doing anything.
     */
    @Override
    public boolean handleAction(int action) {
        if (host == null || host.getActivity() == null || host.getMeta() == null) {
            return false;
        }
        if (loading.get()) {
            return false;
        }
        if (!shouldShow) {
            return false;
        }
        if (action == 1) {
            // 0 here and 8 in the load callbacks match View.VISIBLE and View.GONE.
            host.setLoadingView(0, createProgressBar(host.getActivity()));
            submitReward();
            AdStatsReporter.reportStringEvent(host.getMeta(), com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 156), app.text.crypto.StringDecoder.decode(new byte[]{}, 31), app.text.crypto.StringDecoder.decode(new byte[]{}, 47));
            return true;
        }
        if (action == 2) {
            return tryShowDialog();
        }
        if (action == 3) {
            host.setLoadingView(0, createProgressBar(host.getActivity()));
            submitReward();
            AdStatsReporter.reportStringEvent(host.getMeta(), app.text.crypto.StringDecoder.decode(new byte[]{}, 156), com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 246), com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 110));
            return true;
        }
        return true;
    }

    /**
     * Does nothing unless the meta enables play again. For an unfinished reward the entry is
     * offered only on the first round: playCount 0 shows it and sets shouldShow true, playCount 2
     * hides it and sets shouldShow false. For a finished reward the entry is hidden at once and
     * the other process is asked about round playCount + 1.
     */
    @Override
    public void requestVerify() {
        if (host == null || host.getActivity() == null || host.getMeta() == null) {
            return;
        }
        if (!AdInfo3.isPlayAgainEnabled(host.getMeta())) {
            return;
        }
        if (finished) {
            shouldShow = false;
            host.updateAgainEntry(false, userId, rewardName);
            // Captured before the task is queued, so later changes to playCount do not alter the
            // value sent; playCount 0 sends 1.
            final int afterVerify = playCount + 1;
            TaskExecutor.execute(new NamedRunnable(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 179)) {
                @Override
                public void run() {
                    try {
                        MultiProcessInfo processInfo = MultiProcessInfo.Stub.asInterface(BinderPool.getInstance(AppContext.getContext()).queryBinder(5));
                        Bundle data = new Bundle();
                        data.putInt(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 150), afterVerify);
                        // The reply can turn shouldShow back on and carries the user id, reward
                        // name and custom data.
                        Bundle result = processInfo.callMethod(AdInfo3.getMetaKey(host.getOriginMeta()), app.text.crypto.StringDecoder.decode(new byte[]{}, 185), data);
                        restoreFromBundle(result);
                    } catch (Throwable ignored) {}
                }
            }, 5);
            return;
        }
        boolean initReady = playCount == 0;
        host.updateAgainEntry(initReady, null, null);
        shouldShow = initReady;
    }

    /**
     * Returns false when the meta disables the dialog and true while a load runs, without building
     * a dialog. Otherwise a fresh DialogEndCard replaces the field each time, and the result is
     * whether start succeeded.
     */
    private boolean tryShowDialog() {
        if (!AdInfo3.isAgainDialogEnabled(host.getMeta())) {
            return false;
        }
        if (loading.get()) {
            return true;
        }
        rewardDialog = new com.bytedance.sdk.openadsdk.core.component.reward.business.endcard.DialogEndCard(host.getActivity(), host.getMeta());
        rewardDialog.setUserId(userId);
        rewardDialog.setRewardName(rewardName);
        rewardDialog.setCustomData(customData);
        host.onDialogShow();
        // setPlayCallback returns the dialog that is then started, with the same callback passed
        // again.
        RewardDialogBase dialog = rewardDialog.setPlayCallback(playCallback);
        return dialog.start(playCallback).isSuccess();
    }

    /**
     * The code id is the meta's again code id, falling back to the reward amount; an empty id with
     * rewardAmount 5 gives "5". The id selects a cached AdSlot2 material, which is loaded with the
     * creative extra and the current playCount. Both results are handled on the posted runnable.
     */
    private void submitReward() {
        try {
            // Set before any other work, so taps and dialog callbacks arriving during the load are
            // refused.
            loading.set(true);
            String r = AdInfo3.getAgainCodeId(host.getMeta());
            if (TextUtils.isEmpty(r)) {
                r = String.valueOf(rewardAmount);
            }
            if (TextUtils.isEmpty(r)) {
                r = String.valueOf(SystemUtils.getStatusCode(host.getMeta()));
            }
            AdSlot2 intent = RewardCacheManager.getInstance().getMaterial(r);
            String creativeId = AdInfo3.getAgainExtra(host.getMeta());
            RewardLoader.getInstance().loadAgainAd(intent, creativeId, playCount, new LoadListenerWrapper(new AdLoadListenerAdapter(null) {
                @Override
                public void onError(int code, String message) {
                    com.bytedance.sdk.openadsdk.playback.TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 99));
                            loading.set(false);
                            if (rewardDialog != null) {
                                rewardDialog.onLoadFailed();
                            }
                            host.setLoadingView(8, null);
                        }
                    });
                }

                @Override
                public void onAdLoaded(final AdItemDetail ad) {
                    com.bytedance.sdk.openadsdk.playback.TaskExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a RenderParams can carry the again settings. The round number
                            // is playCount + 1, and the user id and reward name are copied only
                            // when both are non-empty.
                            if (ad instanceof RenderParams) {
                                RenderParams requestInfoResponse = (RenderParams) ad;
                                requestInfoResponse.setPlayAgain(true);
                                requestInfoResponse.setRewardAmount(rewardAmount);
                                requestInfoResponse.setPlayAgainCount(playCount + 1);
                                requestInfoResponse.setOriginMeta(host.getOriginMeta());
                                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(rewardName)) {
                                    requestInfoResponse.setRewardName(rewardName);
                                    requestInfoResponse.setUserId(userId);
                                }
                                requestInfoResponse.setRewardFinished(finished);
                                requestInfoResponse.setActivity(host.getActivity());
                                host.onAgainAdLoaded();
                                adReady.set(true);
                            } else {
                                showToast(app.text.crypto.StringDecoder.decode(new byte[]{}, 52));
                                loading.set(false);
                            }
                            // Runs on both branches, so the overlay is hidden whatever type
                            // arrived.
                            host.setLoadingView(8, null);
                        }
                    });
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onAdVideoCached(AdItemDetail adItemDetail) {

                }
            }));
        } catch (Throwable e) {
            loading.set(false);
            showToast(app.text.crypto.StringDecoder.decode(new byte[]{}, 10));
        }
    }

    /**
     * Builds a 240 by 240 pixel spinner centred in a FrameLayout, with a rounded 2 dp background,
     * 10 dp padding, and a colour and indeterminate drawable named by encoded strings.
     */
    private TTProgressBar createProgressBar(Context context) {
        TTProgressBar progress = new TTProgressBar(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(240, 240);
        lp.gravity = Gravity.CENTER;
        progress.setLayoutParams(lp);
        GradientDrawable d = new GradientDrawable();
        int color = Color.parseColor(app.text.crypto.StringDecoder.decode(new byte[]{}, 225));
        d.setColor(color);
        float radius = ScreenUtils2.dp2px(context, 2.0f);
        d.setCornerRadius(radius);
        progress.setBackground(d);
        int padding = ScreenUtils2.dp2px(context, 10.0f);
        progress.setPadding(padding, padding, padding, padding);
        Drawable indeterminate = AppContexts.getDrawable(context, app.text.crypto.StringDecoder.decode(new byte[]{}, 2));
        progress.setIndeterminateDrawable(indeterminate);
        return progress;
    }

    /**
     * Skipped when there is no activity; otherwise posted, and duration 0 matches
     * Toast.LENGTH_SHORT.
     */
    private void showToast(String message) {
        if (host == null || host.getActivity() == null) {
            return;
        }
        com.bytedance.sdk.openadsdk.playback.TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(host.getActivity(), message, 0);
            }
        });
    }

    /**
     * Fire-and-forget call to the other process with no arguments; any failure, including a
     * missing binder, is swallowed.
     */
    private void sendProgress() {
        TaskExecutor.execute(new NamedRunnable(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 17)) {
            @Override
            public void run() {
                try {
                    MultiProcessInfo processInfo = MultiProcessInfo.Stub.asInterface(BinderPool.getInstance(AppContext.getContext()).queryBinder(5));
                    processInfo.callMethod(AdInfo3.getMetaKey(host.getOriginMeta()), app.text.crypto.StringDecoder.decode(new byte[]{}, 201), null);
                } catch (Throwable ignored) {}
            }
        }, 5);
    }

    /**
     * Runs on the background task from requestVerify and overwrites userId, rewardName, customData
     * and shouldShow with the reply. A null reply throws here and is swallowed by that task's
     * catch.
     */
    private void restoreFromBundle(Bundle bundle) {
        boolean flag = bundle.getBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 118));
        String userId = bundle.getString(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 131));
        String rewardName = bundle.getString(app.text.crypto.StringDecoder.decode(new byte[]{}, 223));
        String customData = bundle.getString(com.encoded.text.strings.StringDecoder.decode(new byte[]{}, 140));
        this.userId = userId;
        this.rewardName = rewardName;
        this.customData = customData;
        shouldShow = flag;
        // Only a positive flag shows the entry again; a false flag leaves it hidden as
        // requestVerify set it.
        if (flag) {
            com.bytedance.sdk.openadsdk.playback.TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the fields when the runnable runs, so it sees the values just stored
                    // from the bundle.
                    host.updateAgainEntry(true, RewardFlow.this.userId, RewardFlow.this.rewardName);
                }
            });
        }
    }
}
