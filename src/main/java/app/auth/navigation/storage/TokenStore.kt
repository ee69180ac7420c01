/*
 * Singleton BaseLogger whose tag lives in one mutable field, which StringDecoder sets at first;
 * setTag overwrites it and getTag returns the current value.
 */
package app.auth.navigation.storage

import app.ads.sdk.ui.log.BaseLogger
import app.text.crypto.string.decoder.StringDecoder

object TokenStore : BaseLogger() {
    private var token: String = StringDecoder.decode(byteArrayOf(), 85)

    override fun getTag(): String {
        return token
    }

    override fun setTag(token: String) {
        this.token = token
    }
}
