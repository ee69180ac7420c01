package com.kwad.components.offline.api.obiwan;

import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.init.InitParams;
import com.kwad.sdk.core.log.sink.Logger;

import org.json.JSONObject;

/** The logger component (a plugin): its log sink, and each new app config. */
public interface IObiwanOfflineCompo extends IOfflineCompo<InitParams> {
    Logger getLog();

    void updateConfigs(JSONObject appConfig);
}
