package app.config.endpoint

import app.ads.sdk.ui.log.BaseLogger
import com.guard.strings.core.StringDecoder

object BaseUrlHolder : BaseLogger() {
    private val value: String = StringDecoder.decode(byteArrayOf(), 83)

    override fun getTag(): String = value
}
