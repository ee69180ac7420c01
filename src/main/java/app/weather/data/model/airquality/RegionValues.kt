/*
 * Holds two Double readings parsed from the JSON keys chn and usa.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class RegionValues (
	@SerializedName("chn") val chn : Double,
	@SerializedName("usa") val usa : Double
)
