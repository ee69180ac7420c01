/*
 * Holds an ANR reason as a JSON model: a tag with a short and a long message.
 */
package com.kwad.sdk.crash.model.message;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AnrReason extends ResponseModel {
    public String mTag;
    public String mShortMsg;
    public String mLongMsg;
}
