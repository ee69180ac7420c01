/*
 * One dated entry whose desc and index are kept as JSON strings.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class LifeIndexEntry (
	@SerializedName("date") val date : String,
	@SerializedName("desc") val desc : String,
	@SerializedName("index") val index : String
)
