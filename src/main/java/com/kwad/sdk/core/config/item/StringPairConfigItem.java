/*
 * A holder for ConfigItemPair, a KsJson model of one key and one string value.
 */
package com.kwad.sdk.core.config.item;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class StringPairConfigItem {

    @KsJson
    public static class ConfigItemPair extends ResponseModel {
        public String key;
        public String value;
    }
}
