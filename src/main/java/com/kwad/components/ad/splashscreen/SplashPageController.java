package com.kwad.components.ad.splashscreen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ad.splashscreen.presenter.FullScreenActionBarPresenter;
import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;

/**
 * One shown splash ad: its view, the presenters over it (bound to this controller), and the clicks
 * they hand it, which open the ad and tell the app's listener.
 */
public class SplashPageController {
    public final AdTemplate mAdTemplate;
    public ViewGroup mRootContainer;
    private final KsSplashScreenAd.SplashScreenAdInteractionListener listener;
    private final Presenter presenter = new Presenter();

    public SplashPageController(AdTemplate adTemplate, KsSplashScreenAd.SplashScreenAdInteractionListener listener) {
        this.mAdTemplate = adTemplate;
        this.listener = listener;
        presenter.addChildPresenter(new FullScreenActionBarPresenter(), false);
    }

    /** The splash's button shows when the ad asks for it. */
    public static boolean isActionBarVisible(AdInfo adInfo) {
        return adInfo.adSplashInfo.splashShowClickButtonSwitch == 1;
    }

    /** Binds the presenters over the splash's root view until the view leaves the window. */
    public void bind(ViewGroup rootContainer) {
        mRootContainer = rootContainer;
        presenter.create(rootContainer);
        presenter.bind(this);
        rootContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                presenter.destroy();
            }
        });
    }

    /** A click on the splash: reported, the ad's app or page opened, the app told. */
    public void handleAdClick(int clickScene, Context context, int elementType, int clickType) {
        AdTaskManager.start(new AdTaskManager.AdInfoHolder(context).setAdTemplate(mAdTemplate).setNeedReport(true)
                .setClickListener(() -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }));
    }
}
