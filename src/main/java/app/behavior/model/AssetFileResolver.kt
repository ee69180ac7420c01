/*
 * Holds a widget style string and two launch integers, which Gson fills from the shortened JSON
 * keys.
 */
package app.behavior.model

import com.google.gson.annotations.SerializedName

data class AssetFileResolver(
    @SerializedName("widget_style") var widgetStyle: String = "",
    @SerializedName("laun_max") var launchMax: Int = 0,
    @SerializedName("laun_rate") var launchRate: Int = 100
)
