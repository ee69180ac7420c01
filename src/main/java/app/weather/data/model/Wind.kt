/*
 * Gson model for wind, holding its direction and speed as doubles.
 */
package app.weather.data.model

import com.google.gson.annotations.SerializedName

data class Wind(
    @SerializedName("direction")
    val direction: Double,
    @SerializedName("speed")
    val speed: Double
)
