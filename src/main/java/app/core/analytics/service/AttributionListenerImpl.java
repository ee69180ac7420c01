/*
 * Hands the given skip listener straight to SolarEngineChannel as its attribution result listener,
 * with no filtering.
 */
package app.core.analytics.service;

import com.razerdp.annotations.modules.ServiceImpl;
import com.veldalor.SolarEngineChannel;

import app.ads.callback.SessionListener;
import app.ads.listener.SkipListener;

@ServiceImpl
public class AttributionListenerImpl implements SessionListener {

    @Override
    public void setSessionListener(SkipListener listener) {
        SolarEngineChannel.setSolarAttributionResultListener(listener);
    }
}
