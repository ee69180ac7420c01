/*
 * Wraps the splash preload item: a nested JSON model holding a cache time, an expiry time, a
 * preload id and a material type.
 */
package com.kwad.components.ad.splashscreen;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class SplashPreloadManager {

    @KsJson
    public static class PreLoadItem extends ResponseModel {
        public long cacheTime;
        public long expiredTime;
        public String preloadId;
        public int materialType;
    }
}
