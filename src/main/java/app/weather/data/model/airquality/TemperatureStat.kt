/*
 * Groups a date string with avg, max and min values, each parsed into its own nested type.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class TemperatureStat (
	@SerializedName("avg") val avg : PmComparison,
	@SerializedName("date") val date : String,
	@SerializedName("max") val max : RegionValues,
	@SerializedName("min") val min : NationalValues
)
