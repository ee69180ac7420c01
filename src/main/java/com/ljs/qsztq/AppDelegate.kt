package com.ljs.qsztq

import android.app.Application
import app.core.info.provider.base.AppInfoHolder
import app.info.AppInfo
import app.service.bridge.ClientOptions
import app.service.bridge.Size2
import app.startup.StartupViewModel
import com.welrovan.page.main.MainActivity
import java.util.concurrent.Callable

/** The app's start: what StartupViewModel asks of the app that it starts. */
class AppDelegate(application: Application) : StartupViewModel(application) {

    /** The package name, which the startup modules' risk check compares against. */
    override val taskName: String
        get() = application.packageName

    override fun getUserInfo(): ClientOptions = ClientOptions(
        store = Size2(DESIGN_WIDTH, DESIGN_HEIGHT),
        targetClass = Callable { MainActivity::class.java },
    )

    /** The provider that the startup modules set (AppStartupTask), else the default one. */
    override fun getAppConfig(): AppInfo = AppInfoHolder.getInstance().getProvider()

    companion object {
        /** The screen size, in dp, that the layouts are designed for. */
        const val DESIGN_WIDTH = 360
        const val DESIGN_HEIGHT = 640
    }
}
