/*
 * Holds a KsJson-annotated ResponseModel for a video's position and size, given both as double
 * ratios and as int margins and dimensions, plus an int border radius; a nested model carries four
 * double corner values.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class WebCardVideoPositionHandler {

    @KsJson
    public static class VideoPosition extends ResponseModel {
        public double leftMarginRation;
        public double topMarginRation;
        public double widthRation;
        public double heightWidthRation;
        public int leftMargin;
        public int topMargin;
        public int width;
        public int height;
        public int borderRadius;

        @KsJson
        public static class KSAdJSCornerModel extends ResponseModel {
            public double topLeft;
            public double topRight;
            public double bottomRight;
            public double bottomLeft;
        }
    }
}
