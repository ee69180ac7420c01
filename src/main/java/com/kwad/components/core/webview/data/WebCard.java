/*
 * A KsJson model describing one web card: its id, title, integer type and URL.
 */
package com.kwad.components.core.webview.data;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class WebCard extends ResponseModel {
    public String cardId;
    public String cardTitle;
    public int cardType;
    public String cardUrl;
}
