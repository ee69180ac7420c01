/*
 * Gson body pairing a nullable app id with a required code, serialised as appid and code.
 */
package app.auth.navigation.model

import com.google.gson.annotations.SerializedName

data class LoginCredentials(
    @SerializedName("appid")
    private val appId: String?,
    @SerializedName("code")
    private val code: String
) {
    fun getAppIdValue(): String? {
        return appId
    }
    fun getCode2(): String {
        return code
    }
}
