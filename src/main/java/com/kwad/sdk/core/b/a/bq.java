/*
 * Reads and writes the long jH and the int jI of a reward model b, casting the b_2 argument in the
 * public methods and delegating to private static ones.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link com.kwad.components.ad.reward.model.b} as JSON.
 */
public final class bq implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.ad.reward.model.b) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.ad.reward.model.b) model, json);
    }

    private static void a(com.kwad.components.ad.reward.model.b model, JSONObject json) {
        if (json == null) {
            return;
        }
        // jH goes through optLong, so values past int range keep their digits, while jI goes
        // through optInt.
        model.jH = json.optLong(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 110));
        model.jI = json.optInt(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 55));
    }

    private static JSONObject b(com.kwad.components.ad.reward.model.b model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // 0L and 0 mean unset and are left out; optLong and optInt read an absent key as 0.
        if (model.jH != 0L) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 46), model.jH);
        }
        if (model.jI != 0) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 37), model.jI);
        }
        return json;
    }
}
