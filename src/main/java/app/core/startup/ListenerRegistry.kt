package app.core.startup

import app.text.crypto.strings.decode.StringDecoder
import com.textcipher.core.codec.StringCipher
import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry {
    private val listeners = CopyOnWriteArrayList<AppHost>()

    fun addListener(listener: AppHost): Boolean = listeners.addIfAbsent(listener)

    fun removeListener(listener: AppHost): Boolean = listeners.remove(listener)

    fun dispatch(category: String, name: String) {
        try {
            for (listener in listeners) {
                listener.onEvent(category, name)
            }
        } catch (e: Throwable) {
            Logger2.errorWithStack(StringDecoder.decode(byteArrayOf(), 177), StringCipher.decrypt(byteArrayOf(), 247), e)
        }
    }
}
