/*
 * Holds permission and display switches that Gson reads under the JSON names given. Most flags are
 * strings whose defaults are decoded from byte arrays when the constructor runs. The is* checks
 * compare a field with a decoded constant, so a null or unexpected value counts as false. All
 * fields are var and can be changed after parsing.
 */
package app.config.model

import app.core.strings.codec.runtime.StringCipher
import com.google.gson.annotations.SerializedName
import com.strings.codec.util.StringDecoder

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson can use
 * it to keep these defaults for keys absent from the JSON.
 */
data class PermissionConfig(
    @SerializedName("showPrivacy")
    var showPrivacy: String? = StringCipher.decode(byteArrayOf(), 45),
    @SerializedName("showWallpaper")
    var showWallpaper: String? = StringDecoder.decode(byteArrayOf(), 212),
    @SerializedName("showPermission")
    var showPermission: String? = StringCipher.decode(byteArrayOf(), 119),
    @SerializedName("a")
    var modeA: String? = StringCipher.decode(byteArrayOf(), 253),
    @SerializedName("b")
    var modeB: String? = StringDecoder.decode(byteArrayOf(), 137),
    @SerializedName("permissionCtr")
    var permissionCtr: String = StringCipher.decode(byteArrayOf(), 74),
    @SerializedName("permissionTimeoutInit")
    var permissionTimeoutInit: String? = null,
    @SerializedName("maxPerSdk")
    var maxPerSdk: Int = 28,
    @SerializedName("showWidget")
    var showWidget: String? = StringCipher.decode(byteArrayOf(), 222),
    @SerializedName("nqdt")
    var nqdt: String? = StringCipher.decode(byteArrayOf(), 249)
) {

    /**
     * Kotlin == on strings compares content and tolerates null, so a null modeA just gives false.
     */
    fun isModeA(): Boolean {
        return modeA == StringCipher.decode(byteArrayOf(), 249)
    }

    fun isShowWallpaper() = showWallpaper == StringCipher.decode(byteArrayOf(), 38)

    fun isShowPrivacy() = showPrivacy == StringDecoder.decode(byteArrayOf(), 23)

    fun isShowPermission() = showPermission == StringCipher.decode(byteArrayOf(), 48)

    /**
     * Only five fields are printed, each after a decoded label; a null field prints as "null".
     */
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 97) + showPrivacy +
                StringCipher.decode(byteArrayOf(), 192) + showWallpaper +
                StringDecoder.decode(byteArrayOf(), 86) + showPermission +
                StringDecoder.decode(byteArrayOf(), 68) + modeA +
                StringDecoder.decode(byteArrayOf(), 17) + nqdt + ")"
    }
}
