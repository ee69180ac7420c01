package com.kwad.components.offline.api.tk;

import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.tk.TkInitParams;

import org.json.JSONObject;

/** The TK script engine component (a plugin): started with the host's TK params, handed each new app config. */
public interface ITkOfflineCompo extends IOfflineCompo<TkInitParams> {
    void updateConfigs(JSONObject appConfig);
}
