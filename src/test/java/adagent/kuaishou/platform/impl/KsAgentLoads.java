package adagent.kuaishou.platform.impl;

import com.kwad.sdk.api.KsAd;

import java.util.Collections;

import ad.adapter.AdData;

/** Hands an agent its slot's loaded ad, as the SDK's load listener does. */
public final class KsAgentLoads {
    private KsAgentLoads() {
    }

    @SuppressWarnings("unchecked")
    public static void loaded(Object agent, AdData adData, KsAd ad) {
        ((KsAgent<KsAd>) agent).onLoaded(adData, Collections.singletonList(ad));
    }
}
