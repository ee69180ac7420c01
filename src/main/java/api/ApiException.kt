package api

/** An API answer that carried an error code instead of data. */
class ApiException(val code: Int, message: String? = null) : RuntimeException(message)
