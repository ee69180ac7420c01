/*
 * Registers an Identifiable implementation through the DRouter service annotation; name is decoded
 * once when the companion initialises, while title and id are decoded again on every call.
 */
package app.databinding3

import com.didi.drouter.annotation.Service
import app.model.Identifiable
import app.text.crypto.StringDecoder

@Service(function = [Identifiable::class])
class MetricService : Identifiable {
    companion object {
        @JvmField
        val name = StringDecoder.decode(byteArrayOf(), 20)
    }

    override fun getTitle(): String =
        StringDecoder.decode(byteArrayOf(), 132)
    override fun getId(): Any =
        StringDecoder.decode(byteArrayOf(), 143)
}
