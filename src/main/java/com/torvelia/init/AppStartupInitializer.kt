/*
 * Startup module that registers seven menu, theme, network, promo and config modules with
 * WidgetRegistry through one chained call. It does this only when a foreground change arrives with
 * initialized set to true.
 */
package com.torvelia.init

import android.app.Application
import android.content.Context
import app.startup.modules.AppInitModule
import app.widget.registry.WidgetRegistry
import app.promo.banner.PromoBanner
import com.config.core.module.ConfigModule
import com.action.item.eighth.EighthMenuItem
import com.action.menu.seventh.SeventhMenuItem
import com.network.core.module.NetworkModule
import com.option.menu.ninth.NinthMenuItem
import com.theme.core.module.ThemeModule

class AppStartupInitializer : AppInitModule {

    override fun onForegroundChanged(application: Application, initialized: Boolean) {
        // Until initialization is reported, nothing is registered, and each later call registers
        // fresh instances again.
        if (!initialized) return

        // Register your sub-modules here.
        WidgetRegistry.register(SeventhMenuItem())
            .register(NinthMenuItem())
            .register(EighthMenuItem())
            .register(ThemeModule())
            .register(NetworkModule())
            .register(PromoBanner())
            .register(ConfigModule())
    }

    /**
     * These hooks have empty bodies, so this module does all its work in onForegroundChanged.
     */
    override fun init(app: Application, base: Context, initialized: Boolean) { }
    override fun setupDependencies(app: Application) { }
    override fun preInit(app: Application) { }
    override fun onMemoryLevel(app: Application, level: Int) { }

    override fun getPriority(): Int = 1
}
