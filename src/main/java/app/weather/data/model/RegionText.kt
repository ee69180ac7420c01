/*
 * Holds one text value per region, read from JSON keys chn and usa.
 */
package app.weather.data.model

import com.google.gson.annotations.SerializedName

data class RegionText(
    @SerializedName("chn")
    val chn: String,
    @SerializedName("usa")
    val usa: String
)
