package app.request.payload

/**
 * The weather API's request: a place, how many forecast steps to return and from when (seconds; 0 = the
 * server's default start), and whether to skip the server's cache.
 */
data class RequestWarp(
    val latitude: Double,
    val longitude: Double,
    val steps: Int = 15,
    val force: Boolean = false,
    val begin: Long = 0L
)
