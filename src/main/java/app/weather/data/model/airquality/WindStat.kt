/*
 * Groups a date string with avg, max and min wind values, each read into a separate nested type.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class WindStat (
	@SerializedName("avg") val avg : WindDetail,
	@SerializedName("date") val date : String,
	@SerializedName("max") val max : WindReading,
	@SerializedName("min") val min : WindSpeedDirection
)
