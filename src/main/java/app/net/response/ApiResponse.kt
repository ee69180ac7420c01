/*
 * Declares the generic Gson envelope around an API reply. The named JSON fields are mapped to
 * constructor properties, and the typed payload sits under "result", which stays null when absent.
 * Callers read only unit and result.
 */
package app.net.response

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a reply missing any of these keys still builds. Status,
 * version, language, time and location fields are private, with no accessors in this class.
 */
class ApiResponse<T>(
    @SerializedName("status")
    private val status: String = "",
    @SerializedName("apiVersion")
    private val apiVersion: String = "",
    @SerializedName("apiStatus")
    private val apiStatus: String = "",
    @SerializedName("lang")
    private val lang: String = "",
    @SerializedName("unit")
    val unit: String = "",
    @SerializedName("")
    private val code: Int = 0,
    @SerializedName("timeZone")
    private val timeZone: String = "",
    @SerializedName("serverTime")
    private val serverTime: Long = 0L,
    @SerializedName("location")
    private val location: FloatArray = floatArrayOf(0F, 0F),
    @SerializedName("result")
    var result: T? = null,
)
