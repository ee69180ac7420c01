package com.reyun.solar.engine;

import org.json.JSONObject;

/** Stand-in for the Reyun SolarEngine attribution SDK (not served by Maven Central): the attribution result listener. */
public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int code);
}
