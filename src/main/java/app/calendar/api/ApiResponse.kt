/*
 * Gson-mapped envelope that keeps code and message private; callers see only isSuccess, true for
 * exactly 200, and hasData.
 */
package app.calendar.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApiResponse<T>(
    @SerializedName("code") private val code: Int = 0,
    @SerializedName("message") private val message: String? = null,
    @SerializedName("data") val data: T? = null
) : Serializable {
    fun isSuccess(): Boolean = code == 200
    fun hasData(): Boolean = data != null
}
