/*
 * Gson model keeping private values for the keys chn and usa; both default to 0.0.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class NationalValues(
        @SerializedName("chn") private val china: Double,
        @SerializedName("usa") private val usa: Double
) {
    constructor() : this(0.0, 0.0)
}
