package app.cache.util.signature

/** A reflective call failed: no such member, or the member threw. */
class ReflectionException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
