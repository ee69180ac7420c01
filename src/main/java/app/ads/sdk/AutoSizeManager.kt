package app.ads.sdk

import androidx.lifecycle.MutableLiveData
import app.crypto.codec.StringStore
import app.ads.sdk.startup.DefaultAutoSizeStrategy
import app.lease.LeaseManager
import app.ads.sdk.strategy.AutoSizeStrategy
import app.ads.sdk.ui.log.Log2
import app.ads.sdk.ui.log.PrefixedLogger
import app.bridge.host.listener.OpenListener
import app.text.crypto.strings.decoder.StringDecoder
import com.textguard.crypto.core.TextDecoder

class AutoSizeManager private constructor() {
    var strategy: AutoSizeStrategy = DefaultAutoSizeStrategy()

    val adaptingLiveData = MutableLiveData(false)
    val readyLiveData = MutableLiveData(false)
    val isAdaptingNow: Boolean get() = adaptingLiveData.value ?: false

    fun applyStrategy(strategy: AutoSizeStrategy) {
        if (isAdaptingNow) return

        val logger = StringStore
        Log2.log(
            logger,
            TextDecoder.decode(byteArrayOf(), 219),
            TextDecoder.decode(byteArrayOf(), 119)
        )

        this.strategy = strategy
        LeaseManager.getInstance().startTrial()
        AutoSizeConfigurator.configure()
        adaptingLiveData.value = true

        Log2.log(
            logger,
            StringDecoder.decode(byteArrayOf(), 166),
            StringDecoder.decode(byteArrayOf(), 148)
        )
    }

    /** What the host app reports about itself (its channel, version, device ids), handed in at the start. */
    private var hostInfo: OpenListener? = null

    fun setAppInfo(info: OpenListener) {
        hostInfo = info
    }

    private var enabled = false
    fun isEnabled(): Boolean = enabled
    fun setEnabled(value: Boolean) {
        enabled = value
        PrefixedLogger.getInstance().setEnabled(enabled)
    }

    companion object {
        private val instanceLazy = lazy { AutoSizeManager() }

        @JvmStatic
        fun getInstance(): AutoSizeManager = instanceLazy.value

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 75)
    }
}
