/*
 * Wraps the SourceInfo that Gson reads from the JSON key local.
 */
package app.weather.data.model

import com.google.gson.annotations.SerializedName

data class LocalSummary(
    @SerializedName("local")
    val local: SourceInfo
)
