package app.diagnostics.info

import android.os.Build
import app.ads.sdk.AutoSizeManager
import app.files.NetworkUtils
import app.init.AppContext
import app.ads.sdk.ui.params.LogBuilder
import app.security.strings.cipher.impl.TextDecoder
import com.guard.strings.core.StringDecoder
import java.util.Locale

object DiagnosticInfo {
    /**
     * 获取设备通用信息
     */
    private fun getDeviceInfo(): Map<String, String> {
        return deviceInfoLazy
    }

    /**
     * 通用信息，延迟加载
     */
    private val deviceInfoLazy: Map<String, String> by lazy {
        AutoSizeManager.getInstance().strategy // 返回值未使用
        mutableMapOf<String, String>().apply {
            put(StringDecoder.decode(byteArrayOf(), 37), Build.BRAND)
            put(StringDecoder.decode(byteArrayOf(), 245), Build.MODEL)
            put(StringDecoder.decode(byteArrayOf(), 63), Build.VERSION.SDK_INT.toString())
        }
    }

    /**
     * 获取过滤后的网络 SSID
     */
    private fun filterValue(includeSsid: Boolean): String {
        if (!AutoSizeManager.getInstance().isAdaptingNow) {
            return ""
        }
        if (!includeSsid) {
            return ""
        }

        val ssid = NetworkUtils.getWifiSsid(AppContext.application).lowercase(Locale.getDefault())
        val allowedSsidList = listOf(
            StringDecoder.decode(byteArrayOf(), 27),
            TextDecoder.decode(byteArrayOf(), 128)
        )

        // 检查是否包含允许的 SSID 关键字
        return if (allowedSsidList.any { ssid.contains(it) }) ssid else ""
    }

    fun collectInfo(isIncludeWifiInfo: Boolean = false): HashMap<String, String> {
        val paramsInfoData = HashMap<String, String>()
        try {
            paramsInfoData.putAll(getDeviceInfo())
            paramsInfoData.putAll(LogBuilder.getInstance().params)
            LogBuilder.getInstance().sink?.getInstanceLazy()?.let { paramsInfoData.putAll(it) }
            paramsInfoData.put(StringDecoder.decode(byteArrayOf(), 42),
                AutoSizeManager.getInstance().strategy.tag)
            paramsInfoData.put(StringDecoder.decode(byteArrayOf(), 16), filterValue(isIncludeWifiInfo))
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return paramsInfoData
    }
}
