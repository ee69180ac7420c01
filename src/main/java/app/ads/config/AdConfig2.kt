/*
 * Holds an ad configuration read by Gson, with four optional tabs that each describe an ad source
 * by type, SDK type, app id, code and promote id. Tabs compare and hash on their first four fields
 * only, so tabs that differ only in promote id count as equal. The companion exposes six strings,
 * each decoded once when the class is initialized.
 */
package app.ads.config

import com.shared.text.codec.StringDecoder
import com.google.gson.annotations.SerializedName

class AdConfig2 {
    /**
     * Stays null when the JSON has no "tab1" key; the other three tabs behave the same way.
     */
    @SerializedName(value = "tab1")
    var tab1: AdTab? = null

    @SerializedName(value = "tab3")
    var tab3: AdTab? = null

    @SerializedName(value = "tab2")
    var tab2: AdTab? = null

    @SerializedName(value = "tab4")
    var tab4: AdTab? = null


    companion object{
        @JvmField
        public val decodedOne = com.shared.text.codec.StringDecoder.decode(byteArrayOf(), 164)
        @JvmField
        public val decodedTwo = com.shared.text.codec.StringDecoder.decode(byteArrayOf(), 39)
        @JvmField
        public val decodedThree = com.shared.text.codec.StringDecoder.decode(byteArrayOf(), 180)
        @JvmField
        public val decodedFour = app.text.crypto.StringDecoder.decode(byteArrayOf(), 19)
        @JvmField
        public val decodedFive = com.shared.text.codec.StringDecoder.decode(byteArrayOf(), 24
        )
        @JvmField
        val decodedSix = com.shared.text.codec.StringDecoder.decode(byteArrayOf(), 228
        )
    }

    class AdTab {
        @SerializedName(value = "type")
        var type: String = ""
        @SerializedName(value = "sdkType")
        var sdkType: String = ""
        @SerializedName(value = "sdkAppid")
        var sdkAppid: String = ""
        @SerializedName(value = "sdkCode")
        var sdkCode: String = ""
        @SerializedName(value = "promoteld")
        var promoteId: String = ""

        // promoteId 不参与比较
        override fun equals(other: Any?): Boolean {
            // For any argument that is not an AdTab, null included, this falls back to identity
            // comparison, which yields false.
            if (other !is AdTab) {
                return super.equals(other)
            }
            return this.type == other.type
                    && this.sdkType == other.sdkType
                    && this.sdkAppid == other.sdkAppid
                    && this.sdkCode == other.sdkCode
        }

        override fun hashCode(): Int {
            // Uses the same four fields as equals, so equal tabs always hash equally; with type
            // "a" (97) and the rest empty: 3007, 93217, 2889727.
            var hashCode = this.type.hashCode() * 31
            hashCode = (hashCode + this.sdkType.hashCode()) * 31
            hashCode = (hashCode + this.sdkAppid.hashCode()) * 31
            return hashCode + this.sdkCode.hashCode()
        }

        override fun toString(): String {
            // Unlike equals, the text also includes promoteId.
            return StringDecoder.decode(byteArrayOf(), 71) + this.type +
                    StringDecoder.decode(byteArrayOf(), 217) + this.sdkType +
                    StringDecoder.decode(byteArrayOf(), 41) + this.sdkAppid +
                    app.text.crypto.StringDecoder.decode(byteArrayOf(), 183) + this.sdkCode +
                    app.text.crypto.StringDecoder.decode(byteArrayOf(), 153) + this.promoteId +
                    StringDecoder.decode(byteArrayOf(), 231)
        }
    }
}
