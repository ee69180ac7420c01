/*
 * A JSON-mapped response model with an on switch, a count, a duration, a level and a cached flag
 * as plain fields.
 */
package com.kwad.sdk.core.adlog.config;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdLogCount extends ResponseModel {
    public boolean enabled;
    public int count;
    public long duration;
    public int level;
    public boolean cached;
}
