/*
 * Gives static access to an InfoManager from a ProviderFactory that is looked up once in
 * ServiceRegistry, and returns its text fields with an empty-string default.
 */
package app.main.common.service.locator

import app.init.FragmentUtils
import app.service.registry.ServiceRegistry
import app.main.common.service.locator.info.InfoManager

object ServiceLocator {

    /**
     * The lazy delegate caches the first lookup result, even null, so the registry is queried only
     * once.
     */
    private val serviceLazy = lazy { ServiceRegistry.getService(ProviderFactory::class.java) }

    /**
     * The manager itself is not cached; each call asks the provider again with the application.
     */
    fun getManager(): InfoManager? = getProvider()?.get(FragmentUtils.getApplication())

    fun getProvider(): ProviderFactory? = serviceLazy.value

    fun getName(): String = getManager()?.getName() ?: ""

    fun getTitle(): String = getManager()?.getTitle() ?: ""

    fun getDescription(): String = getManager()?.getDescription() ?: ""

    fun getIconUrl(): String = getManager()?.getIconUrl() ?: ""

    fun getLinkUrl(): String = getManager()?.getLinkUrl() ?: ""

    fun getExtra(): String = getManager()?.getExtra() ?: ""
}
