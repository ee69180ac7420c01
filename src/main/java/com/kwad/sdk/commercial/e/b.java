package com.kwad.sdk.commercial.e;

import com.kwad.sdk.commercial.c.a;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** A loaded ad's field that failed the check of {@link a}: its name and value, beside the ad's ids. */
public class b extends a {
    public String checkKey;
    public String checkValue;

    public static b Dk() {
        return new b();
    }

    public b cC(String checkKey) {
        this.checkKey = checkKey;
        return this;
    }

    public b cD(String checkValue) {
        this.checkValue = checkValue;
        return this;
    }

    public b bN(AdTemplate adTemplate) {
        setAdTemplate(adTemplate);
        return this;
    }

    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "checkKey", checkKey);
        JsonUtils.putValue(json, "checkValue", checkValue);
    }
}
