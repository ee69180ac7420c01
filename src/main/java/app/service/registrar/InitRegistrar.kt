package app.service.registrar

import app.events2.AppInitializer

/** A service that takes over the application's start: it is handed the start delegate. */
interface InitRegistrar {

    fun registerListener(initializer: AppInitializer)
}
