/*
 * Shows a script-rendered reward card inside a FrameLayout and connects script events to the
 * reward presenter. onCreate finds the container, and setCardVisible later reads it. The
 * registered handlers answer device-info queries, close the reward page, and pass video start,
 * progress, end and error events to the ad listener and the monitors. Both video end and a skip
 * call openAppOrDownload. Once onTkRenderFail sets renderFailed, onViewShown no longer shows the
 * container, and the card size is reported as the full screen in density-independent units.
 */
package com.kwad.components.ad.reward.presenter.tk;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.strings.codec.util.StringDecoder;
import com.kwad.components.ad.reward.model.RewardModelHelper;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.monitor.RewardVideoMonitor;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.RewardActions;
import com.kwad.components.ad.reward.web.dialog.WebDialogHandler;
import com.kwad.components.core.webview.jshandler.JsSizeHandler;
import com.kwad.components.core.webview.jshandler.JsVideoPlayListener;
import com.kwad.components.core.webview.tachikoma.TKCloseHandler;
import com.kwad.components.core.webview.tachikoma.TKJsHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.model.TKDeviceInfo;
import com.kwad.components.core.webview.tachikoma.model.TkBaseResult;
import com.kwad.components.core.webview.tachikoma.model.TKSkipInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.mvp.AdTemplatePresenter;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

public class TkCardPresenter extends TkBasePresenter {

    /**
     * Null until onCreate runs, so setCardVisible must not be reached before then.
     */
    private FrameLayout cardContainer;
    /**
     * Nothing here resets this flag, so after one failed render the card stays hidden for the life
     * of the presenter.
     */
    private boolean renderFailed = false;

    @IdRes
    public int getContainerId() {
        return R.id.ksad_js_reward_card;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs after the superclass onCreate, because it looks up the view by the id from
        // getContainerId.
        this.cardContainer = (FrameLayout) findViewById(getContainerId());
    }

    @Override
    public final void registerJsHandlers(JsHandlerRegistry registry, JsBridgeContext bridgeContext) {
        super.registerJsHandlers(registry, bridgeContext);
        // Handler that replies to script calls with the device info.
        registry.addHandler(createJsHandler());
        registry.addHandler(new TKCloseHandler(new TKCloseHandler.CloseListener() {
            @Override
            public final void onClose() {
                // A close request from the script closes the reward page through the presenter's
                // context.
                RewardModelHelper.onClose(rewardPresenter.mContext);
            }
        }));

        registry.addHandler(new JsVideoPlayListener() {
            @Override
            public final void onPlayError(TkBaseResult result) {
                super.onPlayError(result);
                // The parsed value is narrowed to int for the listener, while the monitor receives
                // the full long.
                long dur = result.parseErrorReason();
                rewardPresenter.adListener.onVideoPlayError(result.errorCode, (int) dur);
                RewardVideoMonitor.reportPlayError(rewardPresenter.adInfo, ((AdTemplatePresenter) rewardPresenter).mAdTemplate, rewardPresenter.playDuration, result.errorCode, dur);
                RewardMonitor.reportVideoError(rewardPresenter.adInfo, mAdTemplate);
            }

            @Override
            public final void onPlayStart(TkBaseResult result) {
                super.onPlayStart(result);
                rewardPresenter.adListener.onVideoPlayStart();
                RewardVideoMonitor.reportPlayStart(rewardPresenter.adInfo, ((AdTemplatePresenter) rewardPresenter).mAdTemplate, rewardPresenter.mPageEnterTime);
            }

            @Override
            public final void onPlayEnd(TkBaseResult result) {
                super.onPlayEnd(result);
                rewardPresenter.adListener.onVideoPlayEnd();
                ((AdTemplatePresenter) rewardPresenter).mAdTemplate.setmCurPlayTime(-1L);
                RewardActions.openAppOrDownload(rewardPresenter);
            }

            @Override
            public final void onPlayProgress(TkBaseResult result) {
                super.onPlayProgress(result);
                ((AdTemplatePresenter) rewardPresenter).mAdTemplate.setmCurPlayTime(result.resultCode);
            }
        });
    }

    private TKJsHandler createJsHandler() {
        return new TKJsHandler() {
            @Override
            public final void handleJsCall(String params, @NonNull JsCallback callback) {
                // The superclass handles the call first, then the callback receives a TKDeviceInfo
                // wrapping the device info.
                super.handleJsCall(params, callback);
                TKDeviceInfo tk = new TKDeviceInfo();
                tk.deviceInfo = RewardModelHelper.getDeviceInfo();
                callback.onSuccess(tk);
            }
        };
    }

    @Override
    public final void applyCardSize(JsSizeHandler.SizeInfo size) {
        float density = DisplayUtils.getDensity(getContext());
        float screenHeight = DisplayUtils.getScreenHeight(getContext());
        // Adding 0.5 before truncating rounds to the nearest dp; for example, 1080 px at density
        // 3.0 gives 360, and 2340 px high gives 780.
        size.width = (int) (DisplayUtils.getScreenWidth(getContext()) / density + 0.5f);
        size.height = (int) (screenHeight / density + 0.5f);
    }

    public final BackPressHandleResult handleBackPressed() {
        // Reads the field once so that the null check and the call use the same handler.
        WebDialogHandler handler = this.webDialogHandler;
        if (handler == null) {
            // With no dialog handler, back presses are left to the caller.
            return BackPressHandleResult.NOT_HANDLED;
        }
        return handler.handleBackPressed();
    }

    @Override
    public final void onAdTemplateChanged(AdTemplate template) {
        // ignore
    }

    @Override
    public final boolean isShowCardEnabled() {
        // Always true, so this presenter never turns off showing the card.
        return true;
    }

    @Override
    public final void onTkSkip(TKSkipInfo skipInfo) {
        LogManager.d(StringDecoder.decode(new byte[]{}, 157),
                StringDecoder.decode(new byte[]{}, 170) + skipInfo.skipTime);
        // The listener call and openAppOrDownload run together in one task posted to the UI
        // thread.
        ThreadUtils.postOnUiThread(new Task() {
            @Override
            public final void doTask() {
                // Only the listener call is guarded against null; openAppOrDownload still runs
                // when the presenter or listener is missing.
                if (rewardPresenter != null && rewardPresenter.adListener != null) {
                    // The skip time is treated as seconds; for example, 5 becomes 5000 ms, and the
                    // long literal keeps the product a long.
                    long skipTimeMs = skipInfo.skipTime * 1000L;
                    rewardPresenter.adListener.onVideoSkipToEnd(skipTimeMs);
                }
                RewardActions.openAppOrDownload(rewardPresenter);
            }
        });
    }

    @Override
    public FrameLayout getTKContainer() {
        return cardContainer;
    }

    @Override
    public String getTKReaderScene() {
        return StringDecoder.decode(new byte[]{}, 188);
    }

    @Override
    public String getTkTemplateId() {
        // Reads the reward-card template id from the presenter's ad template.
        return AdExtHelper.getRewardCardTemplateId(((AdTemplatePresenter) rewardPresenter).mAdTemplate);
    }

    @Override
    public final void onTkRenderFail(TKRenderFailReason reason) {
        super.onTkRenderFail(reason);
        RewardMonitor.reportRenderFail(mAdTemplate, reason);
        // The flag is set before hiding, so a later onViewShown cannot show the card again.
        renderFailed = true;
        setCardVisible(false);
    }

    @Override
    public final void onViewShown() {
        super.onViewShown();
        if (!renderFailed) {
            setCardVisible(true);
        }
    }

    private void setCardVisible(boolean b) {
        // GONE rather than INVISIBLE, so a hidden card takes no layout space.
        cardContainer.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
