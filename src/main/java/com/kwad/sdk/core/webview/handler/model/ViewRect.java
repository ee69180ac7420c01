/*
 * Holds a rectangle whose x and y are doubles and whose width and height are ints.
 */
package com.kwad.sdk.core.webview.handler.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ViewRect extends ResponseModel {
    public double x;
    public double y;
    public int width;
    public int height;
}
