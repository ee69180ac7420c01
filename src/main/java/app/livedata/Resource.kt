package app.livedata

/**
 * A value handed to the UI with its state: [data] when it loaded, [message] when it failed,
 * pending while the answer is still to come.
 */
class Resource<T> private constructor(val status: Status, val data: T?, val message: String?) {

    enum class Status { SUCCESS, ERROR, PENDING }

    val isPending: Boolean
        get() = status == Status.PENDING

    override fun toString(): String = "Resource($status, $data, $message)"

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> successWith(data: T?): Resource<T> = success(data)

        @JvmStatic
        fun <T> error(message: String?, data: T? = null): Resource<T> = Resource(Status.ERROR, data, message)

        /** A result that carries no value, only why. */
        @JvmStatic
        fun <T> create(message: String?): Resource<T> = error(message)
    }
}
