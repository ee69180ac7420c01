/*
 * Declares the Retrofit calls of the signed config and account API. Each call posts a form-encoded
 * body with one field, params, that holds the signed parameter string. Each returns a Deferred
 * that a coroutine awaits for the Response2 envelope, so the Retrofit instance needs a call
 * adapter for Deferred.
 */
package app.core.sdk.account.data

import api.model.Response2
import app.config.model.ConfigBundle
import app.config.model.DelayConfig
import app.config.model.PermissionConfig
import app.config.model.TrackEvent
import app.core.sdk.account.data.response.ItemModel
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The signed config/account API: each call posts the signed parameter string as one form field. */
interface ApiService {
    @FormUrlEncoded
    @POST("config/delay")
    fun fetchDelayConfig(@Field("params") params: String): Deferred<Response2<DelayConfig>>

    @FormUrlEncoded
    @POST("config/bundle")
    fun fetchConfigBundle(@Field("params") params: String): Deferred<Response2<ConfigBundle>>

    @FormUrlEncoded
    @POST("config/permission")
    fun fetchPermissionConfig(@Field("params") params: String): Deferred<Response2<PermissionConfig>>

    @FormUrlEncoded
    @POST("account/items")
    fun fetchItems(@Field("params") params: String): Deferred<Response2<List<ItemModel>>>

    @FormUrlEncoded
    @POST("event/report")
    fun reportEvent(@Field("params") params: String): Deferred<Response2<TrackEvent>>

    /**
     * Response2<Any> leaves the payload untyped, so callers must inspect it or ignore it.
     */
    @FormUrlEncoded
    @POST("account/request")
    fun request(@Field("params") params: String): Deferred<Response2<Any>>
}
