/*
 * Delegated property that reads primary first, reads fallback only when primary gives null, and
 * keeps the first non-null result so later reads call neither; setValue replaces the kept value.
 */
package app.flow.ext

import java.util.concurrent.Callable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class FallbackProperty<T>(
        private val fallback: Callable<T>,
        private val primary: Callable<T>
) : ReadWriteProperty<Any?, T> {
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (cachedValue == null) {
            cachedValue = primary.call()
        }

        // Reached with null only when primary returned null; if fallback also returns null, the !!
        // below throws.
        if (cachedValue == null) {
            cachedValue = fallback.call()
        }

        return cachedValue!!
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}
