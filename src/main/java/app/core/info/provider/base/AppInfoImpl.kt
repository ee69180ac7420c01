/*
 * Answers device and app queries for an OpenListener by reading each value fresh on every access
 * from SdkManager, PackageUtils, SystemInfo or SystemPropertyReader. Only environment is stored:
 * cachedValue picks one of two fixed strings depending on whether ServiceBridge is ready, and
 * keeps the result in an ExpiringValue.
 */
package app.core.info.provider.base

import app.bridge.host.listener.OpenListener
import app.events2.AppContext
import app.files.ExpiringValue
import app.files.PackageUtils
import app.resources.SystemPropertyReader
import app.cache.util.SdkManager
import app.service.bridge.ServiceBridge
import app.system.platform.build.SystemInfo
import com.crypt.strings.codec.TextDecoder

/**
 * AppInfoImpl class.
 *
 */
class AppInfoImpl : OpenListener {

    /**
     * Holds the last environment string and is created with 30000L; a null or empty read makes
     * cachedValue compute and store the value again.
     */
    private val cache = ExpiringValue<String?>(30000L)

    override val environment: String
        get() = cachedValue

    override val channel: String
        get() = SdkManager.getChannelId()

    override val version: String
        get() = PackageUtils.getVersionCode(AppContext.getApplication()).toString()

    override val oaid: String
        get() = SdkManager.getOaid()

    override val buildInfo: String
        get() = SystemInfo.getInstance().getBuildInfo()

    override val brand: String
        get() = SdkManager.getDeviceId()

    override val manufacturer: String
        get() = SdkManager.getManufacturer()

    override val uuid: String
        get() {
            return SystemPropertyReader().resolveDeviceChannel()
        }

    override val model: String
        get() = SdkManager.getProviderName()

    override val appId: String
        get() = SdkManager.getAppId()

    override val serialNumber: String
        get() = SdkManager.getDeviceId()

    private val cachedValue: String
        get() {
            var value = cache.get()
            if (value.isNullOrEmpty()) {
                // Readiness is checked only when the cache is empty, so a change in ServiceBridge
                // state shows up only after the stored value is gone.
                value = if (ServiceBridge.isReady()) {
                    TextDecoder.decode(byteArrayOf(), 233)
                } else {
                    TextDecoder.decode(byteArrayOf(), 170)
                }
                cache.set(value)
            }

            return value
        }
}
