package com.kwad.sdk.commercial.e;

import com.kwad.sdk.commercial.c.a;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** A load answer's llsid as {@link a} reports it: the llsid's text and a detail, beside the position. */
public class c extends a {
    public String llsidText;
    public String llsidExtra;

    public static c Dl() {
        return new c();
    }

    public c cE(String llsidText) {
        this.llsidText = llsidText;
        return this;
    }

    public c cF(String llsidExtra) {
        this.llsidExtra = llsidExtra;
        return this;
    }

    @Override
    public c setErrorCode(int errorCode) {
        super.setErrorCode(errorCode);
        return this;
    }

    public c setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    public c setLlsid(long llsid) {
        this.llsid = llsid;
        return this;
    }

    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "llsidText", llsidText);
        JsonUtils.putValue(json, "llsidExtra", llsidExtra);
    }
}
