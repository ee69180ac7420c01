/*
 * Acts as the JS bridge for the reward web dialog. createWebPresenter takes the dialog's presenter
 * as a RewardWebPresenter and builds a RewardTkContainer from its reward presenter and duration.
 * After that, onInit pauses the reward player and the reward-result handler forwards results to
 * the presenter. Before createWebPresenter runs, taskManager is null, so onInit and dispatchReward
 * do nothing. registerHandlers also adds a handler that answers one named state request with the
 * current reward state and subscribes it to later changes.
 */
package com.kwad.components.ad.reward.webdialog;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.guard.strings.codec.TextDecoder;
import com.kwad.components.ad.reward.c.RewardCountInfo;
import com.kwad.components.ad.reward.c.RewardParamJsHandler;
import com.kwad.components.ad.reward.c.RewardResultCallback;
import com.kwad.components.ad.reward.c.RewardStateManager;
import com.kwad.components.core.webview.jshandler.StateObserverJsHandler;
import com.kwad.components.core.webview.jshandler.StateRequestListener;
import com.kwad.components.core.webview.tachikoma.TkContainer;
import com.kwad.components.core.webview.tachikoma.dialog.TkDialogWebHandler;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;

import app.text.crypto.runtime.decoder.StringDecoder;

/**
 * <p>
 * desc: 激励网页弹窗的jshandler
 */
public final class RewardWebHandler extends TkDialogWebHandler implements RewardWebContract {

    /**
     * Set only in createWebPresenter; while null, reward results are dropped.
     */
    private RewardWebPresenter taskManager;

    public final void dispatchReward(RewardCountInfo rewardCountInfo) {
        if (taskManager != null) {
            taskManager.notifyRewardResult(rewardCountInfo);
        }
    }

    @Override
    public final TkContainer createWebPresenter() {
        // The cast throws if the dialog's presenter is not a RewardWebPresenter;
        // RewardWebDialog.createPresenter supplies one.
        taskManager = (RewardWebPresenter) dialogPresenter;
        return new RewardTkContainer(taskManager.getRewardPresenter(), taskManager.duration, getContext());
    }

    @Override
    public final void onInit(@Nullable TemplateRequest data) {
        super.onInit(data);
        if (taskManager != null && taskManager.getRewardPresenter() != null) {
            // Pauses the reward video when the page sends its init call.
            taskManager.getRewardPresenter().playerController.pause();
        }
    }

    @Override
    public final void registerHandlers(JsHandlerRegistry registry, JsBridgeContext context) {
        super.registerHandlers(registry, context);

        registry.addHandler(new RewardParamJsHandler(new RewardResultCallback() {
            @Override
            public final void onResult(RewardCountInfo rewardCallBackInfo) {
                // Logs the reward info as JSON before passing it to the presenter.
                LogManager.debug(StringDecoder.decode(new byte[]{}, 69),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 99))
                                .append(rewardCallBackInfo.toJson()).toString());
                RewardWebHandler.this.dispatchReward(rewardCallBackInfo);
            }
        }));
        registry.addHandler(new StateObserverJsHandler(new StateRequestListener() {
            @Override
            public final void onRequest(StateObserverJsHandler getRewardStateJsHandler, String functionName) {

                // Only one function name is handled and other requests are ignored. The current
                // state is sent first, then the handler is added as a listener so it gets later
                // state changes.
                if (TextUtils.equals(functionName, TextDecoder.decode(new byte[]{}, 217))) {
                    getRewardStateJsHandler.notifyState(RewardStateManager.getInstance().getState());
                    RewardStateManager.getInstance().addListener(getRewardStateJsHandler);
                }
            }
        }));
    }
}
