/*
 * Startup module that runs only in the main process. It first makes sure MMKV is initialized, then
 * installs a new MmkvStore as the delegate of the shared DelegatingPreferenceStore. This order
 * means the store is handed out only after MMKV is ready. The other lifecycle hooks do nothing.
 */
package app.storage.mmkv

import android.app.Application
import android.content.Context
import app.ads.sdk.ui.prefs.DelegatingPreferenceStore
import app.crypto.codec.AppContextHolder
import app.startup.modules.AppInitModule
import app.startup.modules.AppPriority
import com.tencent.mmkv.MMKV

class OpenListener : AppInitModule {
    override fun getPriority() = AppPriority.DEFAULT.value()

    override fun init(
        application: Application,
        context: Context,
        isMainProcess: Boolean,
    ) {
        // Other processes get neither MMKV setup nor the delegate.
        if (!isMainProcess) return

        // 初始化 MMKV
        if (MMKV.getRootDir().isNullOrEmpty()) {
            // An empty or null root dir means MMKV is not initialized yet; otherwise an earlier
            // initialization is kept.
            MMKV.initialize(AppContextHolder.getContext())
        }

        // 注入偏好存储
        DelegatingPreferenceStore.getInstance().setDelegate(MmkvStore())
    }

    /**
     * These hooks need no work for this module.
     */
    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit

    override fun onMemoryLevel(
        application: Application,
        level: Int,
    ) = Unit

    override fun onForegroundChanged(
        application: Application,
        isForeground: Boolean,
    ) = Unit
}
