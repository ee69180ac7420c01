/*
 * Lets a Retrofit service method return Deferred. get accepts only a parameterized Deferred return
 * type and builds an adapter for its type argument. adapt enqueues the call at once and completes
 * a CompletableDeferred from Retrofit's callback, while a completion handler cancels the call if
 * the Deferred is cancelled. Awaiting the result rethrows the I/O error or the HttpException.
 */
package app.common.util.http.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a Retrofit service method return [Deferred]: the call is enqueued at once, the Deferred
 * completes with the body, or with [HttpException] on a non-2xx answer or the I/O error; cancelling
 * the Deferred cancels the call.
 */
class DeferredCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for any other return type.
        if (getRawType(returnType) != Deferred::class.java) {
            return null
        }
        // A raw Deferred fails here, when the service method is first set up, rather than at call
        // time.
        require(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        // The upper bound of the type argument (Deferred<out User> gives User) is what the
        // converter parses the body into.
        return BodyCallAdapter<Any?>(getParameterUpperBound(0, returnType))
    }

    private class BodyCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            // Runs on every completion, but cancels the call only when the Deferred ended by being
            // cancelled.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            // The call runs at once, not when the Deferred is first awaited.
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        // The body can be null, for example on a 204, and the unchecked cast lets
                        // the Deferred complete with null.
                        @Suppress("UNCHECKED_CAST")
                        deferred.complete(response.body() as T)
                    } else {
                        // The HttpException carries the response, so the caller can read its
                        // status code and error body.
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }

    companion object {
        @JvmStatic
        fun create(): DeferredCallAdapterFactory = DeferredCallAdapterFactory()
    }
}
