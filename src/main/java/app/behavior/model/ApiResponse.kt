package app.behavior.model

import com.google.gson.annotations.SerializedName

/**
 * The task-config reply that [app.config.remote.signed.SignedConfigClient] fetches and caches: its status and
 * message, the launch limits and ad slots ([AdConfig]) and the widget settings ([AssetFileResolver]).
 */
data class ApiResponse(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("msg") var msg: String = "",
    @SerializedName("ad") var adConfig: AdConfig? = null,
    @SerializedName("widget") var widgetConfig: AssetFileResolver? = null
)
