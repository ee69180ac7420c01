/*
 * Failure is typed Nothing, so covariance lets it fit any ApiResult<T>.
 */
package app.calendar.api

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Failure(val message: String) : ApiResult<Nothing>()
}
