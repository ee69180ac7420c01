package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** Stand-in for the Reyun SolarEngine attribution SDK: a sign-up event. */
public final class SERegisterEventModel {
    public final String registerType;
    public final String registerStatus;
    public final JSONObject customProperties;

    public SERegisterEventModel(String registerType, String registerStatus, JSONObject customProperties) {
        this.registerType = registerType;
        this.registerStatus = registerStatus;
        this.customProperties = customProperties;
    }
}
