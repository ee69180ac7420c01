package app.host

import android.app.Activity
import android.view.ViewGroup
import app.ads.sdk.ui.view.listener.OpenListener
import com.shared.strings.codec.StringDecoder

class AppHost(private val parent: ViewGroup) : OpenListener {
    override fun getActivity(): Activity? = null

    override fun getParent(): ViewGroup? = parent

    override fun close() {
    }

    private var value: Any? = null
    override fun setValue(value: Any) {
        this.value = value
    }

    override fun matches(value: Any): Boolean {
        return this.value == value
    }

    companion object {
        @JvmField
        val store: String = StringDecoder.decode(byteArrayOf(), 189)
    }
}
