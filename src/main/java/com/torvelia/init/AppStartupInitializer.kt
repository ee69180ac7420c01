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

    override fun initModules(application: Application, initialized: Boolean) {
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

    override fun onAppAttach(app: Application, base: Context, initialized: Boolean) { }
    override fun onAppCreate(app: Application) { }
    override fun onAppStart(app: Application) { }
    override fun onTrimMemory(app: Application, level: Int) { }

    override val priority: Int
        get() = 1
}
