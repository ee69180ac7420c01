/*
 * Pairs a date string with a value string, both read by Gson.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class SkyconEntry (
	@SerializedName("date") val date : String,
	@SerializedName("value") val value : String
)
