/*
 * A KsJson-annotated ResponseModel with an int event type plus handled and enabled flags.
 */
package com.kwad.components.core.webview.tachikoma.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class EventInfo extends ResponseModel {
    public int type;
    public boolean handled;
    public boolean enabled;
}
