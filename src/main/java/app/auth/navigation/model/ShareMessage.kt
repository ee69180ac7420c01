/*
 * Text and channel pair, mapped by Gson to the keys text and channel and made Parcelable via
 * @Parcelize for passing between Android components.
 */
package app.auth.navigation.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShareMessage(
    @SerializedName("text")
    private val text: String,
    @SerializedName("channel")
    private val channel: String

) : Parcelable{
    fun getTextValue(): String {
        return text
    }
    fun getChannelValue(): String {
        return channel
    }
}
