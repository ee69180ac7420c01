package app.ads.sdk.startup

import app.ads.sdk.strategy.AutoSizeStrategy

/** The strategy [app.ads.sdk.AutoSizeManager] starts with: the design sizes of [app.ads.sdk.AutoSizeConfigurator]. */
class DefaultAutoSizeStrategy : AutoSizeStrategy {
    override val tag: String = javaClass.simpleName
}
