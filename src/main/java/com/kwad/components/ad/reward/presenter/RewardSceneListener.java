/*
 * On bind, starts an aggregation load for the template's scene when the local setting allows it,
 * and relays the results to the reward presenter's load callbacks. Loaded ads are forwarded only
 * when the first returned template carries aggregation config, which is saved to local settings
 * first. Errors and request results are forwarded without that check.
 */
package com.kwad.components.ad.reward.presenter;

import androidx.annotation.Nullable;

import com.kwad.components.core.load.AdLoader;
import com.kwad.components.core.load.SceneResult;
import com.kwad.sdk.core.local.LocalSettings;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.protect.strings.codec.StringDecoder;

import java.util.List;

import shield.runtime.text.cipher.core.TextCipher;

public final class RewardSceneListener extends BasePresenter implements AdLoader.LoadCallback {
    @Override
    public final void onBind() {
        super.onBind();
        boolean aggregationEnabled = LocalSettings.isAggregationEnabled();
        LogManager.d(TextCipher.decrypt(new byte[]{}, 110), TextCipher.decrypt(new byte[]{}, 217) + aggregationEnabled);
        // If the scene is null or aggregation is disabled, nothing is loaded and this presenter
        // never receives any of the callbacks below.
        final SceneImpl mAdScene = this.mAdTemplate.mAdScene;
        if (mAdScene != null) {
            if (aggregationEnabled) {
                // This presenter is passed as the callback, so results arrive in onAdsLoaded,
                // onError or onRequestResult.
                AdLoader.loadAggregation(mAdScene, this);
            }
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }

    @Override
    public final void onAdsLoaded(@Nullable List<SceneResult> list) {
        // A null or empty list is dropped without notifying any callback.
        if (list == null || list.size() == 0) {
            return;
        }
        LogManager.d(TextCipher.decrypt(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 214) + list.size());
        // Only the first result decides whether config exists and supplies the saved interval and
        // count. The whole list is still forwarded.
        SceneResult sceneResult = list.get(0);
        AdTemplate adTemplate = sceneResult.getAdTemplate();
        boolean hasConfig = AdExtHelper.hasAggregationConfig(adTemplate);
        List<AdLoader.LoadCallback> callbacks = this.rewardPresenter.getLoadCallbacks();
        if (hasConfig) {
            LocalSettings.saveAggregationConfig(AdExtHelper.getAggregationInterval(adTemplate), AdExtHelper.getAggregationCount(adTemplate));
            if (callbacks != null) {
                for (AdLoader.LoadCallback loadCallback : callbacks) {
                    loadCallback.onAdsLoaded(list);
                }
            }
        }
    }

    @Override
    public final void onError(int code, String msg) {
        // Errors reach every registered callback without the config check that loaded ads go
        // through.
        List<AdLoader.LoadCallback> callbacks = this.rewardPresenter.getLoadCallbacks();
        if (callbacks != null) {
            for (AdLoader.LoadCallback loadCallback : callbacks) {
                loadCallback.onError(code, msg);
            }
        }
    }

    @Override
    public final void onRequestResult(int result) {
        List<AdLoader.LoadCallback> callbacks = this.rewardPresenter.getLoadCallbacks();
        if (callbacks != null) {
            for (AdLoader.LoadCallback loadCallback : callbacks) {
                loadCallback.onRequestResult(result);
            }
        }
    }
}
