/*
 * Serializes a state report of type, status and an optional index into a JSONObject by overriding
 * toJson. type and status are always written.
 */
package com.kwad.components.core.webview.tachikoma.model;

import app.text.crypto.codec.bytes.StringDecoder;

import com.textguard.core.util.TextDecoder;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TkStateParams extends ResponseModel {
    public int type;
    public int status;
    /**
     * -1 marks an index as never set; an index explicitly set to -1 cannot be told apart from that
     * and is left out of the JSON as well.
     */
    public int index = -1;

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putValue(jsonObject,
                StringDecoder.decode(new byte[]{}, 167), type);
        JsonUtils.putValue(jsonObject,
                StringDecoder.decode(new byte[]{},
                        156), status);
        // The index is only written once it has been set
        if (index != -1) {
            JsonUtils.putValue(jsonObject,
                    TextDecoder.decode(new byte[]{}, 114), index);
        }
        return jsonObject;
    }
}
