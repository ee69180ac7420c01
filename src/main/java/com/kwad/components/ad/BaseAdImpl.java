package com.kwad.components.ad;

import android.content.Context;

import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.components.core.internal.api.AdInternalApi;
import com.kwad.components.core.internal.api.AdLifecycleListener;
import com.kwad.sdk.api.KsAd;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What every loaded ad shares: its template, its price, the show and click reports (an ad shows once),
 * and the listeners told when it shows.
 */
public abstract class BaseAdImpl implements KsAd, AdInternalApi {
    protected final AdTemplate adTemplate;
    private final List<AdLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private boolean shown;

    protected BaseAdImpl(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    @Override
    public AdTemplate getAdTemplate() {
        return adTemplate;
    }

    public AdInfo getAdInfo() {
        return adTemplate.adInfoList.isEmpty() ? new AdInfo() : adTemplate.adInfoList.get(0);
    }

    @Override
    public int getECPM() {
        return getAdInfo().adBaseInfo.ecpm;
    }

    @Override
    public boolean isAdEnable() {
        return !shown;
    }

    /** Reports the impression once; false when the ad was shown already. */
    protected boolean markShown() {
        if (shown) {
            return false;
        }
        shown = true;
        AdLogReporter.reportShow(adTemplate);
        for (AdLifecycleListener listener : lifecycleListeners) {
            listener.onAdEnter(this);
        }
        return true;
    }

    @Override
    public boolean supportPushAd() {
        return false;
    }

    @Override
    public void addLifecycleListener(AdLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(AdLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    /** A click on the ad: reported, then the ad's app or landing page opened. */
    protected void handleClick(Context context) {
        AdTaskManager.start(new AdTaskManager.AdInfoHolder(context).setAdTemplate(adTemplate).setNeedReport(true)
                .setShowConfirm(AdInfoHelper.isAppSecondConfirmationEnabled(AdTemplateHelper.getAdInfo(adTemplate))));
    }
}
