/*
 * Holds one numeric value per region, read from JSON keys chn and usa.
 */
package app.weather.data.model

import com.google.gson.annotations.SerializedName

data class RegionFloat(
    @SerializedName("chn")
    val chn: Float,
    @SerializedName("usa")
    val usa: Float
)
