/*
 * Registers an Identifiable service with DRouter; its title and id are decoded from byte arrays on
 * every call, and its static name once.
 */
package app.binding6

import app.model.Identifiable
import app.util.strings.StringCipher
import com.didi.drouter.annotation.Service
import com.text.codec.StringDecoder

@Service(function = [Identifiable::class])
class ServiceProvider2 : Identifiable {
    override fun getTitle(): String =
        StringDecoder.decode(byteArrayOf(), 54)
    override fun getId(): String =
        StringCipher.decode(byteArrayOf(), 211)

    companion object {
        @JvmField
        val name: String = StringDecoder.decode(byteArrayOf(), 192)
    }

}
