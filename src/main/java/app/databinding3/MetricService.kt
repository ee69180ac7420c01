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

    override val title: String
        get() = StringDecoder.decode(byteArrayOf(), 132)
    override val id: Any
        get() = StringDecoder.decode(byteArrayOf(), 143)
}
