package api.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the signed config/account API: a status code, a message and the payload.
 * Code 200 is the server's "ok"; the factories build the local failure answers.
 */
class Response2<T> {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName(value = "message", alternate = ["msg"])
    var message: String? = null

    @SerializedName("data")
    var data: T? = null

    /** The server answered 200. */
    val isStatusOk: Boolean
        get() = code == CODE_OK

    /** The server answered 200 and sent a payload. */
    val isSuccess: Boolean
        get() = isStatusOk && data != null

    /** Anything but a 200 answer: a server error or a local failure. */
    val isError: Boolean
        get() = !isStatusOk

    override fun toString(): String = "Response2(code=$code, message=$message, data=$data)"

    companion object Factory {
        const val CODE_OK = 200
        const val CODE_FAILURE = -1

        @JvmStatic
        fun <T> success(data: T): Response2<T> = Response2<T>().also {
            it.code = CODE_OK
            it.data = data
        }

        @JvmStatic
        fun <T> failure(message: String?): Response2<T> = Response2<T>().also {
            it.code = CODE_FAILURE
            it.message = message
        }

        @JvmStatic
        fun <T> error(message: String?): Response2<T> = failure(message)
    }
}
