/*
 * Gson model that pairs the chn and usa readings of one value.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class PmComparison(
        @SerializedName("chn") val value: Double,
        @SerializedName("usa") val usa: Double
)
