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
    override val priority = 1
    
    override fun onLowMemory(application: Application) {
    }
    
    override fun attachBaseContext(application: Application, context: Context, enabled: Boolean) {
    }
    
    override fun onCreate(application: Application, enabled: Boolean) {
        if (!enabled) return
        
        // 依序註冊各元件
        WidgetRegistry.instance
            .register(UiConfig())
            .register(WidgetConfig())
            .register(LauncherConfig())
            .register(NoticeConfig())
            .register(IconConfig())
            .register(AppConfig())
    }
    
    override fun onTerminate(application: Application) {
    }
    
    override fun onTrimMemory(application: Application, level: Int) {
    }
}
