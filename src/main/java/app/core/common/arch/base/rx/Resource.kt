/*
 * Models a loaded value as Success, Failure or Loading, each fixing its three status flags;
 * Failure adds a message and, like Loading, may carry an earlier value.
 */
package app.core.common.arch.base.rx

sealed class Resource<out T>(
        val value: T? = null,
        val message: String? = null
) {

    /**
     * Checks only for null, so a Success holding null reports false.
     */
    open val hasValue: Boolean
        get() = value != null

    abstract val isSuccess: Boolean
    abstract val isLoading: Boolean
    abstract val isError: Boolean

    class Success<T>(value: T) : Resource<T>(value) {
        override val isSuccess: Boolean = true
        override val isLoading: Boolean = false
        override val isError: Boolean = false
    }

    class Failure<T>(message: String, value: T? = null) : Resource<T>(value, message) {
        override val isSuccess: Boolean = false
        override val isLoading: Boolean = false
        override val isError: Boolean = true
    }

    class Loading<T>(value: T? = null) : Resource<T>(value) {
        override val isSuccess: Boolean = false
        override val isLoading: Boolean = true
        override val isError: Boolean = false
    }
}
