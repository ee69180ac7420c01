package app.config.endpoint

import app.ads.sdk.ui.log.BaseLogger
import com.guard.strings.core.StringDecoder

object BaseUrlHolder : BaseLogger() {
    override var tag: String =  StringDecoder.decode(byteArrayOf(), 83)
}
