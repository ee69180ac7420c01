/*
 * Registers with DRouter as an Identifiable service whose id and title are fixed strings from
 * StringDecoder; NAME is another such constant.
 */
package app.feedback.ui

import app.model.Identifiable
import com.OooO.ooo.o.Oooo as StringDecoder
import com.didi.drouter.annotation.Service

@Service(function = [Identifiable::class])
class ServiceImpl2 : Identifiable {
    override fun getId(): Any =
        StringDecoder.OooOOoo(byteArrayOf(), 118)

    override fun getTitle(): String =
        StringDecoder.OooOOoo(byteArrayOf(), 203)

    companion object {
        @JvmField
        val NAME: String = StringDecoder.OooOOoo(byteArrayOf(), 170)
    }
}
