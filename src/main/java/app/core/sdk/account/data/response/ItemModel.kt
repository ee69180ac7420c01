package app.core.sdk.account.data.response

import com.google.gson.annotations.SerializedName

/** One item of the account's item list. */
data class ItemModel(
    @SerializedName("id") val id: String? = null,
)
