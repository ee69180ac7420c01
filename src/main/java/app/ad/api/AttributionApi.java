/*
 * Declares the Retrofit GET request that queries ad attribution for an app key, OS and device
 * identifiers, resolving to an AdResponse.
 */
package app.ad.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

import app.ad.api.model.AdResponse;

/**
 * Service interface for the attribution query endpoint.
 */
public interface AttributionApi {

    /**
     * The trailing Continuation parameter makes Retrofit run this as a Kotlin suspend call.
     */
    @GET("/tkio/attributionquery")
    Object queryAttribution(
            @Query("appkey")   String appKey,
            @Query("os")       String os,
            @Query("deviceid") String deviceId,
            @Query("imei")     String imei,
            @Query("oaid")     String oaid,
            Continuation<? super AdResponse> cont
    );
}
