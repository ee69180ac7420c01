package com.ljs.qsztq

import app.events2.AppInitializer
import app.events2.BaseApplication

/** The application that the manifest names: its start runs through [AppDelegate]. */
class App : BaseApplication() {

    override fun createDelegate(): AppInitializer = AppDelegate(this)
}
