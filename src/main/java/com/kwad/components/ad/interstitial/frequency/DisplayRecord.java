/*
 * JSON-mapped record of a last show time, default -1, and a show count, default 0. No methods here
 * read or write it.
 */
package com.kwad.components.ad.interstitial.frequency;

import com.encrypt.text.codec.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.text.SimpleDateFormat;

@KsJson
public class DisplayRecord extends ResponseModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 160));

    public long lastShowTime = -1L;
    public int showCount = 0;
}
