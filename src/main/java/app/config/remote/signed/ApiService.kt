package app.config.remote.signed

import app.behavior.model.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The signed task-config API of [SignedConfigClient]: the signed request, base64-encoded, as one form field. */
interface ApiService {
    @FormUrlEncoded
    @POST("config/task")
    suspend fun fetchConfig(@Field("params") params: String): ApiResponse
}
