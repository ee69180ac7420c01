package com.kwad.components.ad.interstitial;

import android.app.Dialog;
import android.content.Context;

import com.kwad.sdk.utils.TimerHelper;

/**
 * The interstitial ad's dialog over the app's page; its clock counts the time it shows.
 */
public class InterstitialDialog extends Dialog {
    private final TimerHelper timerHelper = new TimerHelper();

    public InterstitialDialog(Context context) {
        super(context);
    }

    public TimerHelper getTimerHelper() {
        return timerHelper;
    }
}
