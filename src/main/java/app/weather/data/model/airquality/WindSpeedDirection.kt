/*
 * Gson model identical in shape to WindReading: private direction and speed, both 0.0 by default.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class WindSpeedDirection(
        @SerializedName("direction") private val direction: Double,
        @SerializedName("speed") private val speed: Double
) {
    constructor() : this(0.0, 0.0)
}
