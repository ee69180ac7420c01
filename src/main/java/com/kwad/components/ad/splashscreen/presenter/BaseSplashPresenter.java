package com.kwad.components.ad.splashscreen.presenter;

import com.kwad.components.ad.splashscreen.SplashPageController;

/**
 * A splash presenter that finds its views as it is created ({@link #initView}) and reads the ad as it is bound
 * ({@link #bindData}) through {@link #splashController}.
 */
public class BaseSplashPresenter extends BasePresenter {
    protected SplashPageController splashController;

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public void onBind() {
        super.onBind();
        splashController = callerContext;
        bindData();
    }

    public void initView() {
    }

    public void bindData() {
    }

    /** The splash stopped playing. */
    public void onViewPause() {
    }
}
