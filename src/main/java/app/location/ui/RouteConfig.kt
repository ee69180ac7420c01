/*
 * Registers an Identifiable with DRouter whose id, title and route path are all decoded values.
 */
package app.location.ui

import com.didi.drouter.annotation.Service
import com.textcodec.runtime.util.StringCodec
import app.model.Identifiable
import app.text.codec.runtime.internal.StringDecoder

/**
 * 通过 DRouter 注册的 Identifiable 服务。
 */
@Service(function = [Identifiable::class])
class RouteConfig: Identifiable {
    override fun getId(): Any = StringDecoder.decode(byteArrayOf(), 48)

    override fun getTitle(): String = StringDecoder.decode(byteArrayOf(), 180)

    companion object {
        // @JvmField exposes routePath to Java as a plain static field. It is decoded once when the
        // companion initialises, whereas getId and getTitle decode on every call.
        @JvmField
        val routePath = StringCodec.decode(byteArrayOf(), 34)
    }
}
