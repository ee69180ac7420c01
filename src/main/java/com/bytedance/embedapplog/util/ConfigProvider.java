/*
 * Builds two endpoint configurations once, when the class is initialized, by passing decoded
 * strings and empty arrays to the EndpointConfig builder. The two configurations set different
 * builder fields, and getConfig hands out only one of them.
 */
package com.bytedance.embedapplog.util;

import app.text.crypto.strings.decode.StringDecoder;
import com.strings.crypto.codec.StringCodec;

public class ConfigProvider {

    /**
     * Each decode call here runs during class initialization, so any exception it throws surfaces
     * as a failure to load the class.
     */
    private static final EndpointConfig primaryConfig = new EndpointConfig.Builder()
        .setEndpoint(StringDecoder.decode(new byte[] {}, 106))
        .setEndpoints(new String[] {})
        .setFallbackEndpoints(new String[] {})
        .setFallbackEndpoint(StringDecoder.decode(new byte[] {}, 112))
        .build();

    /**
     * Unlike the primary configuration, this one sets extra and auxiliary endpoints and no list of
     * fallback endpoints.
     */
    private static final EndpointConfig fallbackConfig = new EndpointConfig.Builder()
        .setEndpoint(StringCodec.decode(new byte[] {}, 111))
        .setEndpoints(new String[] {})
        .setFallbackEndpoint(StringDecoder.decode(new byte[] {}, 96))
        .setExtraEndpoint(StringCodec.decode(new byte[] {}, 198))
        .setAuxiliaryEndpoint(StringCodec.decode(new byte[] {}, 101))
        .build();

    // The mode is ignored; the second configuration is always returned.
    public static final EndpointConfig getConfig(int userMode) {
        return fallbackConfig;
    }

}
