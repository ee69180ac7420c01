package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** Stand-in for the Reyun SolarEngine attribution SDK: a custom event. */
public final class SECustomEventModel {
    public final String customEventName;
    public final JSONObject customProperties;
    public final JSONObject preProperties;

    public SECustomEventModel(String customEventName, JSONObject customProperties, JSONObject preProperties) {
        this.customEventName = customEventName;
        this.customProperties = customProperties;
        this.preProperties = preProperties;
    }
}
