/*
 * Holds two integer limits and four slot strings, filled from JSON by Gson through the snake_case
 * SerializedName keys.
 */
package app.behavior.model

import com.google.gson.annotations.SerializedName

data class AdConfig(
    @SerializedName("launch_max") var launchMax: Int = 0,
    @SerializedName("added_max") var addedMax: Int = 0,
    @SerializedName("slot1") var slot1: String = "",
    @SerializedName("slot2") var slot2: String = "",
    @SerializedName("slot3") var slot3: String = "",
    @SerializedName("slot4") var slot4: String = ""
)
