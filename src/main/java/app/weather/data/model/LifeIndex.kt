/*
 * Groups the comfort and ultraviolet readings that Gson parses from one JSON object.
 */
package app.weather.data.model

import com.google.gson.annotations.SerializedName

data class LifeIndex(
    @SerializedName("comfort")
    val comfort: Comfort,
    @SerializedName("ultraviolet")
    val ultraviolet: Ultraviolet
)
