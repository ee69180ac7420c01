package app.ads.lifecycle

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.ads.sdk.ui.view.SessionConfig
import app.ads.sdk.ui.view.TaskManager
import app.ads.sdk.ui.view.banner.AdProvider
import app.ads.sdk.ui.view.banner.AdView
import app.ads.sdk.ui.view.listener.OpenListener
import app.ad.cache.preload.AdPreloadCache
import app.crypto.codec.AppContextHolder
import app.filter.RequestConfig
import app.core.text.codec.impl.StringCipher
import app.util5.LogFacade
import com.strings.codec.util.StringDecoder
import java.lang.ref.WeakReference
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 生命周期安全的广告管理器
 */
class AdManager private constructor() {
    
    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), 216)
    }
    
    private lateinit var ownerRef: WeakReference<LifecycleOwner>
    private lateinit var adUnitId: String
    private var adView: AdView? = null
    private var dismissable = false
    private lateinit var listener: OpenListener
    private var loadCallbacks: EnumMap<AdType, suspend (RequestConfig) -> Unit>? = null
    private var showCallbacks: EnumMap<AdType, suspend (RequestConfig) -> Unit>? = null
    private var loaded = false
    
    /**
     * Builder 类支持链式调用
     */
    open class Builder(owner: LifecycleOwner) {
        private val manager = AdManager().apply {
            ownerRef = WeakReference(owner)
        }
        
        private val loadCallbacks by lazy {
            EnumMap<AdType, suspend (RequestConfig) -> Unit>(AdType::class.java)
        }
        
        private val showCallbacks by lazy {
            EnumMap<AdType, suspend (RequestConfig) -> Unit>(AdType::class.java)
        }
        
        fun onLoaded(block: suspend (RequestConfig) -> Unit): Builder {
            loadCallbacks[AdType.currency] = block
            return this
        }
        
        fun onReward(block: suspend (RequestConfig) -> Unit): Builder {
            loadCallbacks[AdType.secondaryCode] = block
            return this
        }
        
        fun onDelegate(block: suspend (RequestConfig) -> Unit): Builder {
            loadCallbacks[AdType.phone] = block
            return this
        }
        
        fun onSuccess(block: suspend (RequestConfig) -> Unit): Builder {
            loadCallbacks[AdType.lottery] = block
            return this
        }
        
        fun onAnyReady(block: suspend (RequestConfig) -> Unit): Builder {
            loadCallbacks[AdType.lottery] = block
            loadCallbacks[AdType.promotion] = block
            return this
        }
        
        fun onInitialized(block: suspend (RequestConfig) -> Unit): Builder {
            loadCallbacks[AdType.promotion] = block
            return this
        }
        
        fun onRefresh(block: suspend (RequestConfig) -> Unit): Builder {
            loadCallbacks[AdType.withdraw] = block
            return this
        }
        
        fun onImpression(block: suspend (RequestConfig) -> Unit): Builder {
            showCallbacks[AdType.lottery] = block
            return this
        }
        
        fun onCompleted(block: suspend (RequestConfig) -> Unit): Builder {
            showCallbacks[AdType.promotion] = block
            return this
        }
        
        fun onError(block: suspend (RequestConfig) -> Unit): Builder {
            showCallbacks[AdType.phone] = block
            return this
        }
        
        fun onFailed(block: suspend (RequestConfig) -> Unit): Builder {
            showCallbacks[AdType.withdraw] = block
            return this
        }
        
        fun onShown(block: suspend (RequestConfig) -> Unit): Builder {
            showCallbacks[AdType.googleFlag] = block
            return this
        }
        
        fun onAdReady(block: suspend (RequestConfig) -> Unit): Builder {
            showCallbacks[AdType.lottery] = block
            showCallbacks[AdType.promotion] = block
            return this
        }
        
        fun onClosed(block: suspend (RequestConfig) -> Unit): Builder {
            showCallbacks[AdType.secondaryCode] = block
            return this
        }
        
        fun onAnyDismissed(block: suspend (RequestConfig) -> Unit): Builder {
            loadCallbacks[AdType.googleFlag] = block
            return this
        }
        
        fun onClicked(block: suspend (RequestConfig) -> Unit): Builder {
            showCallbacks[AdType.currency] = block
            return this
        }
        
        fun setDismissable(value: Boolean): Builder {
            manager.dismissable = value
            return this
        }
        
        fun setAdView(adView: AdView): Builder {
            manager.adView = adView
            return this
        }
        
        fun start(adUnitId: String, listener: OpenListener) {
            manager.adUnitId = adUnitId
            manager.listener = listener
            manager.loadCallbacks = loadCallbacks
            manager.showCallbacks = showCallbacks
            manager.reloadAd()
        }
        
        fun loadRewarded(adUnitId: String) {
            manager.adUnitId = adUnitId
            manager.loadCallbacks = loadCallbacks
            manager.showCallbacks = showCallbacks
            manager.loadRewardedAd()
        }
        
        fun showInterstitial(adUnitId: String) {
            manager.adUnitId = adUnitId
            manager.loadCallbacks = loadCallbacks
            manager.showCallbacks = showCallbacks
            manager.showInterstitial()
        }
        
        private fun putCallback(
            type: AdType,
            isShowCallback: Boolean = false,
            block: suspend (RequestConfig) -> Unit
        ): Builder {
            if (isShowCallback) {
                showCallbacks[type] = block
            } else {
                loadCallbacks[type] = block
            }
            return this
        }
    }
    
    /**
     * 获取宿主上下文,无宿主时使用应用上下文
     */
    private val context: Context
        get() {
            val owner = ownerRef.get()
            return when (owner) {
                is Fragment -> owner.requireContext()
                is Activity -> owner
                else -> AppContextHolder.context
            }
        }
    
    private fun loadCallbackMap(): EnumMap<AdType, suspend (RequestConfig) -> Unit>? {
        if (loadCallbacks == null) {
            loadCallbacks = EnumMap(AdType::class.java)
        }
        return loadCallbacks
    }
    
    private fun showCallbackMap(): EnumMap<AdType, suspend (RequestConfig) -> Unit>? {
        if (showCallbacks == null) {
            showCallbacks = EnumMap(AdType::class.java)
        }
        return showCallbacks
    }
    
    private fun showInterstitial() {
        if (!isAdAvailable()) {
            // 使用插件作为备用方案
            PluginLauncher.tryOpenPluginFull(
                context,
                adUnitId,
                true,
                AdConfig(adUnitId, ::loadAd)
            )
        } else {
            loadAd(adUnitId, AdType.googleFlag, RequestConfig(adUnitId))
            loadAd(adUnitId, AdType.withdraw, RequestConfig(adUnitId))
            loadAd(adUnitId, AdType.lottery, RequestConfig(adUnitId))
        }
    }
    
    private fun loadRewardedAd() {
        if (!isAdAvailable()) {
            if ((AdPreloadCache.getInstance().getEntries(adUnitId)?.size ?: 0) > 0) {
                LogFacade.d(
                    StringDecoder.decode(byteArrayOf(), 139),
                    StringDecoder.decode(byteArrayOf(), 186)
                )
                loadAd(adUnitId, AdType.secondaryCode, RequestConfig(adUnitId))
                loadAd(adUnitId, AdType.phone, RequestConfig(adUnitId))
            } else {
                PluginLauncher.preparePlugin(
                    adUnitId,
                    AdConfig(adUnitId, ::loadAd)
                )
            }
        } else {
            loadAd(adUnitId, AdType.secondaryCode, RequestConfig(adUnitId))
            loadAd(adUnitId, AdType.phone, RequestConfig(adUnitId))
        }
    }
    
    private fun reloadAd() {
        if (adView == null) {
            LogFacade.w(
                StringCipher.decode(byteArrayOf(), 180),
                StringCipher.decode(byteArrayOf(), 139)
            )
            adView = DefaultNativeRender()
        }
        (adView as? AdProvider)?.closeAd()
        LogFacade.d(
            StringCipher.decode(byteArrayOf(), 28),
            StringCipher.decode(byteArrayOf(), 163) + adUnitId + "]"
        )
        TaskManager.getDefault().enqueueWithCallback(
            adUnitId,
            listener,
            ownerRef.get(),
            adView,
            callback = AdConfig(adUnitId, ::loadAd)
        )
    }
    
    private fun isAdAvailable(): Boolean {
        val sessionConfig = SessionConfig.getInstance().getSessionValue(adUnitId)
        sessionConfig?.type
        LogFacade.d(
            StringDecoder.decode(byteArrayOf(), 114),
            StringDecoder.decode(byteArrayOf(), 24) + "false]"
        )
        return false
    }
    
    private fun loadAd(
        adUnitId: String,
        adType: AdType,
        requestConfig: RequestConfig
    ) {
        LogFacade.d(
            StringCipher.decode(byteArrayOf(), 205),
            StringDecoder.decode(byteArrayOf(), 165) + adUnitId +
                StringCipher.decode(byteArrayOf(), 198) + adType + "]"
        )
        
        // 使用 LifecycleScope 确保生命周期安全
        val lifecycleOwner = ownerRef.get() ?: return
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            loadCallbackMap()?.get(adType)?.invoke(requestConfig)
            // 展示回调只在宿主处于 RESUMED 状态时执行
            lifecycleOwner.whenResumed {
                showCallbackMap()?.get(adType)?.invoke(requestConfig)
            }
        }
    }
}
