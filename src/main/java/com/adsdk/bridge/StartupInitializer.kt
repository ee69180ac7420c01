/*
 * Serves as an app startup module whose one active hook adds a resource filter to the
 * SessionConfig singleton, in the main process only. The filter defers to shouldInit for each
 * ResourceInfo. A resource passes only while SdkManager reports foreground, and one specific
 * resource name is rejected when a device metadata value matches a set string. The other lifecycle
 * hooks are empty.
 */
package com.adsdk.bridge

import android.app.Application
import android.content.Context
import app.ads.sdk.ui.view.SessionConfig
import app.filter.ResourceInfo
import app.startup.modules.AppInitModule
import app.cache.util.SdkManager
import app.service.registry.ServiceRegistry
import app.router.service.DataService
import app.text.crypto.codec.impl.TextDecoder
import app.util5.LogFacade
import com.strings.codec.util.StringDecoder

class StartupInitializer : AppInitModule {


    private val configLazy: Lazy<DataService?> = lazy {
        ServiceRegistry.get(TextDecoder.decode(byteArrayOf(), 182)) as DataService?
    }

    private val config: DataService?
        get() = configLazy.value


    // 判断配置
    private fun shouldInit(segue: ResourceInfo): Boolean {
        // With no foreground this is false whatever the metadata holds; the exclusion needs both
        // the metadata match and the name match, so either one alone still lets the resource pass.
        val init = SdkManager.isForeground() &&
                !(SdkManager.sharedDeviceInfo.getMetaData(StringDecoder.decode(byteArrayOf(), 88)) == StringDecoder.decode(byteArrayOf(), 153) &&
                        segue.name == TextDecoder.decode(byteArrayOf(), 31))
        // Logs the decision together with the resource name before returning it.
        LogFacade
            .notice(StringDecoder.decode(byteArrayOf(), 35) + init + TextDecoder.decode(byteArrayOf(), 197) + segue.name)
        return init
    }

    override fun getPriority(): Int = 0

    override fun setupDependencies(application: Application) {

    }


    override fun init(application: Application, base: Context, isMainProcess: Boolean) {

    }

    override fun preInit(application: Application) {

    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        // Non-main processes register no filter.
        if (!isMainProcess) {
            return
        }
        // Runs on every foreground change, so addFilter is called again with a new lambda each
        // time.
        SessionConfig.getInstance().addFilter {
            shouldInit(it)
        }

    }

    override fun onMemoryLevel(application: Application, level: Int) {

    }

}
