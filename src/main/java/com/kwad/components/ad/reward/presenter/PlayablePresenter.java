/*
 * Connects the reward page's playable controller to the shared playable dispatcher. onBind takes
 * the controller from the reward presenter, initializes and attaches it, and registers a listener
 * with the dispatcher; onUnbind detaches, hides and unregisters. Status and web callbacks report
 * load errors and finish times to the reward monitor. On a show request the listener shows the
 * playable and pauses the video if the controller is ready. If it is not ready, the listener hides
 * the playable and either tells the caller or opens a web page.
 */
package com.kwad.components.ad.reward.presenter;

import android.view.View;

import androidx.annotation.Nullable;

import com.encoded.text.codec.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.jshandler.StatusJsHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.webview.KsAdWebView;

public final class PlayablePresenter extends BasePresenter {

    private com.kwad.components.core.playable.PlayableController playableController;

    /**
     * Set on every show request, ready or not; dispatchSource falls back to it when called with
     * null.
     */
    private PlayableSource lastSource;


    private final com.kwad.components.ad.reward.listener.PlayableListener playableListener =
            new com.kwad.components.ad.reward.listener.PlayableListenerAdapter() {
                @Override
                public void onShowPlayable(PlayableSource source, @Nullable com.kwad.components.ad.reward.listener.PlayableShowCallback impl) {
                    lastSource = source;
                    boolean isPlayableReady = playableController != null && playableController.isReady();
                    if (isPlayableReady) {
                        playableController.show(source);

                        RewardPresenter presenter = rewardPresenter;
                        if (presenter != null) {
                            presenter.setPlayableSource(source);
                            presenter.setPlayableShowing(true);
                            if (presenter.playerController != null) {
                                presenter.playerController.pause();
                            }
                        }
                        com.kwad.components.ad.reward.PlayableDispatcher.getInstance().notifyShown(source);
                    } else {
                        if (playableController != null) {
                            playableController.hide();
                        }
                        if (impl != null) {
                            impl.onNotReady();
                            LogManager.debug(StringDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 126));
                        } else if (AdInfoHelper.isAppDownloadType(AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate))) {
                            // Without a callback, only app-download ads open the ad web page;
                            // other ad types get nothing.
                            AdWebViewActivityProxy.launch(getActivity(), rewardPresenter.mAdTemplate);
                        }
                    }
                }

                @Override
                public void onClosePlayable() {
                    playableController.hide();
                    RewardPresenter presenter = rewardPresenter;
                    if (presenter != null) {
                        presenter.setPlayableSource(null);
                        if (presenter.playerController != null) {
                            presenter.playerController.resume();
                        }
                    }
                }
            };

    @Override
    public void onBind() {
        super.onBind();
        // The reward presenter owns the controller. When there is none, nothing is set up or
        // registered, and dispatchSource and stopPlayable do nothing.
        playableController = rewardPresenter.playableController;

        if (playableController == null) {
            return;
        }

        // Must run before attach and before the listeners are set, since it gives the controller
        // its template, container and download helper.
        playableController.init(rewardPresenter.mAdTemplate, rewardPresenter.mRootContainer, rewardPresenter.mApkDownloadHelper);

        com.kwad.components.ad.reward.monitor.RewardMonitor.reportPlayableStage(rewardPresenter.monitorScene,
                StringDecoder.decode(new byte[]{}, 163));

        AdInfo adInfo = AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate);
        com.kwad.components.ad.reward.monitor.RewardMonitor.reportPlayableLoad(rewardPresenter.mAdTemplate,
                rewardPresenter.monitorScene,
                StringDecoder.decode(new byte[]{}, 108),
                AdInfoHelper.getPlayableUrl(adInfo));

        playableController.attach();

        playableController.setStatusListener(new StatusJsHandler.StatusListener() {
            @Override
            public void onStatusChanged(StatusJsHandler.JsHandlerStatusResult result) {
                // Only failed statuses are reported. A load time of -1 is treated as unset and
                // skips the report, so no duration is computed from -1. Code 3 marks status
                // failures, while HTTP errors use 2.
                if (!result.isSuccess()) {
                    AdInfo adInfo = AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate);
                    long startTime = rewardPresenter.playableController.getLoadTime();
                    if (startTime == -1) {
                        return;
                    }
                    com.kwad.components.ad.reward.monitor.RewardMonitor.reportPlayableLoadError(rewardPresenter.mAdTemplate,
                            rewardPresenter.monitorScene,
                            StringDecoder.decode(new byte[]{}, 34),
                            AdInfoHelper.getPlayableUrl(adInfo), System.currentTimeMillis() - startTime, 3);
                }
            }
        });

        playableController.setWebListener(new KsAdWebView.WebListener() {
            @Override
            public void onPageStart() {
            }

            @Override
            public void onReceivedHttpError(int statusCode, String exceptionMsg, String failingUrl) {
                // Reports an HTTP error with code 2 and the milliseconds since the controller's
                // load time.
                com.kwad.components.ad.reward.monitor.RewardMonitor.reportPlayableLoadError(rewardPresenter.mAdTemplate,
                        rewardPresenter.monitorScene,
                        StringDecoder.decode(new byte[]{}, 194),
                        AdInfoHelper.getPlayableUrl(AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate)),
                        System.currentTimeMillis() - rewardPresenter.playableController.getLoadTime(), 2);
            }

            @Override
            public void onPageFinished() {
                // Reports the time taken to finish loading: a load time of 1000 and a current time
                // of 3500 give 2500 ms. Like the status check, it skips the report when the load
                // time is -1.
                AdInfo adInfo = AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate);
                long startTime = rewardPresenter.playableController.getLoadTime();
                if (startTime == -1) {
                    return;
                }
                com.kwad.components.ad.reward.monitor.RewardMonitor.reportPlayableLoadFinish(rewardPresenter.monitorScene,
                        StringDecoder.decode(new byte[]{}, 182),
                        AdInfoHelper.getPlayableUrl(adInfo), System.currentTimeMillis() - startTime);
            }
        });

        // Registered last, so dispatcher requests arrive only after the controller is initialized
        // and attached.
        com.kwad.components.ad.reward.PlayableDispatcher.getInstance().addListener(playableListener);
    }

    /**
     * Shows directly with the given source or the last recorded one. Unlike the listener, it does
     * not check readiness or pause the video.
     */
    public void dispatchSource(@Nullable PlayableSource source) {
        if (playableController != null) {
            if (source != null) {
                playableController.show(source);
            } else {
                playableController.show(lastSource);
            }
        }
    }

    public void stopPlayable() {
        if (playableController != null) {
            playableController.hide();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KsAdWebView webView = (KsAdWebView) findViewById(R.id.ksad_playable_webview);
        // INVISIBLE, unlike GONE, keeps the web view in the layout while hiding it.
        webView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onUnbind() {
        super.onUnbind();
        if (playableController == null) {
            return;
        }
        // Tears down in reverse order of onBind: detach, hide, then stop listening to the
        // dispatcher.
        playableController.detach();
        playableController.hide();
        com.kwad.components.ad.reward.PlayableDispatcher.getInstance().removeListener(playableListener);
    }
}
