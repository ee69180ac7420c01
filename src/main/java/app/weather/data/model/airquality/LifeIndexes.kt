/*
 * Gson model of life indexes; only ultraviolet is typed and public, while the other four lists
 * stay private and untyped.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class LifeIndexes(
        @SerializedName("carWashing") private val carWashing: List<Any>,
        @SerializedName("coldRisk") private val coldRisk: List<Any>,
        @SerializedName("comfort") private val comfort: List<Any>,
        @SerializedName("dressing") private val dressing: List<Any>,
        @SerializedName("ultraviolet") val ultraviolet: List<LifeIndexEntry>
) {
    /**
     * Every list starts empty, so keys absent from the JSON leave empty lists.
     */
    constructor() : this(listOf(), listOf(), listOf(), listOf(), listOf())
}
