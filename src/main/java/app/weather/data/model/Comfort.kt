/*
 * Gson model pairing a comfort index value with its text description.
 */
package app.weather.data.model

import com.google.gson.annotations.SerializedName

data class Comfort(
    @SerializedName("desc")
    val desc: String,
    @SerializedName("index")
    val index: Float
)
