/*
 * Gson body holding a nullable app id under the JSON key appid.
 */
package app.auth.navigation.model

import com.google.gson.annotations.SerializedName

data class AppIdRequest(
    @SerializedName("appid")
    private val appId: String?
) {
    fun getAppIdValue(): String? {
        return appId
    }
}
