package app.core.startup

import com.textcipher.core.codec.StringCipher

class FeatureFlag(
    val tag: String,
    private val enabled: Boolean,
    val value: String
) {
    override fun toString(): String =
        StringCipher.decrypt(byteArrayOf(), 230) + tag +
        StringCipher.decrypt(byteArrayOf(), 231) + enabled +
        StringCipher.decrypt(byteArrayOf(), 13) + value +
        StringCipher.decrypt(byteArrayOf(), 107)

    val isEnabled: Boolean
        get() = enabled
}
