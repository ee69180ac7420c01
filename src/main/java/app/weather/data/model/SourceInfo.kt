/*
 * Gson reads a datasource name, an intensity value and a status string into this model.
 */
package app.weather.data.model

import com.google.gson.annotations.SerializedName

data class SourceInfo(
    @SerializedName("datasource")
    val datasource: String,
    @SerializedName("intensity")
    val intensity: Float,
    @SerializedName("status")
    val status: String
)
