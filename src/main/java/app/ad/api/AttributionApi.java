package app.ad.api;

import kotlin.coroutines.Continuation;

import o0OOooo.O00O000.o00O0oo0_2;
import o0OOooo.O00O000.o0oo000O;

import app.ad.api.model.AdResponse;

/**
 * Service interface for the attribution query endpoint.
 */
public interface AttributionApi {

    @o00O0oo0_2("/tkio/attributionquery")
    Object queryAttribution(
            @o0oo000O("appkey")   String appKey,
            @o0oo000O("os")       String os,
            @o0oo000O("deviceid") String deviceId,
            @o0oo000O("imei")     String imei,
            @o0oo000O("oaid")     String oaid,
            Continuation<? super AdResponse> cont
    );
}
