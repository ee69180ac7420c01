package app.component.cache

/** A component that warms its cache up once the SDK has started. */
interface CacheModule {
    fun warmUp()
}
