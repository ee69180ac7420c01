package app.service.locator

import app.bootstrap.Bootstrap
import app.init.FragmentUtils
import app.video.factory.impl.VideoProvider

/**
 * The app's common request values (the calendar API's query parameters), as the registered [ProviderFactory]'s
 * provider gives them; with no provider registered each value is empty.
 */
class ServiceLocator private constructor() {
    private val provider: VideoProvider?
        get() = Bootstrap.provide(ProviderFactory::class.java).get()?.createProvider(FragmentUtils.getApplication())

    val code: String get() = provider?.summary ?: ""
    val title: String get() = provider?.duration ?: ""
    val subtitle: String get() = provider?.imageUrl ?: ""
    val flagText: String get() = provider?.author ?: ""
    val detail: String get() = provider?.category ?: ""
    val iconKey: String get() = provider?.releaseDate ?: ""

    companion object {
        @JvmStatic
        val instance: ServiceLocator by lazy { ServiceLocator() }
    }
}
