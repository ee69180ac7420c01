/*
 * Plugs into app startup as an AppInitModule whose only work is registering six config objects
 * with WidgetRegistry when the foreground callback reports enabled. The other lifecycle hooks are
 * empty.
 */
package app.sdk.modules

import android.app.Application
import android.content.Context
import app.startup.modules.AppInitModule
import app.widget.registry.WidgetRegistry
import com.app.AppConfig
import com.app.page.IconConfig
import com.home.ui.UiConfig
import com.home.widget.WidgetConfig
import com.valneza.msbv.LauncherConfig
import com.message.notice.NoticeConfig

/**
 * 啟動時註冊各元件的模組
 */
class SdkInitModule : AppInitModule {
    override fun getPriority() = 1
    
    override fun preInit(application: Application) {
    }
    
    override fun init(application: Application, context: Context, enabled: Boolean) {
    }
    
    override fun onForegroundChanged(application: Application, enabled: Boolean) {
        // Nothing registers when enabled is false. The chain runs again on every call with true,
        // and each register call returns the registry that the next call uses.
        if (!enabled) return
        
        // 依序註冊各元件
        WidgetRegistry
            .register(UiConfig())
            .register(WidgetConfig())
            .register(LauncherConfig())
            .register(NoticeConfig())
            .register(IconConfig())
            .register(AppConfig())
    }
    
    override fun setupDependencies(application: Application) {
    }
    
    override fun onMemoryLevel(application: Application, level: Int) {
    }
}
