package com.kwad.sdk.commercial.d;

import com.kwad.sdk.commercial.c.a;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** One ad load's stage, as {@link d} reports it: the stage, the ads asked or counted, a key and its detail. */
public class b extends a {
    public String loadStatus;
    public int loadNum;
    public String loadKey;
    public String loadExtra;

    public static b Dj() {
        return new b();
    }

    public b cz(String loadStatus) {
        this.loadStatus = loadStatus;
        return this;
    }

    public b ci(int loadNum) {
        this.loadNum = loadNum;
        return this;
    }

    public b cA(String loadKey) {
        this.loadKey = loadKey;
        return this;
    }

    public b cB(String loadExtra) {
        this.loadExtra = loadExtra;
        return this;
    }

    public b setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "loadStatus", loadStatus);
        JsonUtils.putValue(json, "loadNum", loadNum);
        JsonUtils.putValue(json, "loadKey", loadKey);
        JsonUtils.putValue(json, "loadExtra", loadExtra);
    }
}
