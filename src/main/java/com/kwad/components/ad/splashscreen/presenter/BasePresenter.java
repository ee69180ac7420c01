package com.kwad.components.ad.splashscreen.presenter;

import com.kwad.components.ad.splashscreen.SplashPageController;
import com.kwad.sdk.mvp.Presenter;

/** A piece of the splash view: bound to the splash's controller and the ad it shows. */
public class BasePresenter extends Presenter {
    protected SplashPageController callerContext;

    @Override
    protected void onBind() {
        callerContext = (SplashPageController) getCallerContext();
    }
}
