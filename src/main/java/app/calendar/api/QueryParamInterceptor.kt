/*
 * An OkHttp interceptor that, for requests of one HTTP method, rebuilds the URL so a fixed set of
 * common parameters comes first, then passes every request on down the chain. For that method,
 * intercept swaps in the request returned by appendCommonParams, which starts from the fresh list
 * from buildCommonParams, moves each existing query parameter to its end and rebuilds the URL.
 * Requests of a second method are handed to handlePost, and any other method goes through as it
 * came.
 */
package app.calendar.api

import app.init.LogUtils
import app.service.locator.ServiceLocator
import app.text.crypto.StringDecoder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class QueryParamInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method == com.text.codec.util.StringDecoder.decode(byteArrayOf(), 227)) {
            request = appendCommonParams(request)
        } else if (request.method == StringDecoder.decode(byteArrayOf(), 253)) {
            handlePost(request)
        }
        return chain.proceed(request)
    }

    fun handlePost(request: Request): Request {
        return request
    }

    /**
     * Each existing key keeps only its first value, and a key whose first value is null is
     * dropped. For example, ?a=1&a=2&b gives the common parameters, then a=1, with b removed,
     * because a bare b has a null value. A key that matches a common one appears twice, with the
     * common value first. One more parameter with an empty value is added last.
     */
    fun appendCommonParams(request: Request): Request {
        val newParamList = buildCommonParams()
        val commonParamKeys = request.url.queryParameterNames
        val iterator = commonParamKeys.iterator()
        val urlBuilder = request.url.newBuilder()
        // Existing query parameters are collected and stripped from the URL
        while (iterator.hasNext()) {
            val key = iterator.next()
            request.url.queryParameterValues(key)[0]?.let { value ->
                newParamList.add(key to value)
            }
            // Removing every value of the key keeps the original entries from appearing again when
            // the list is written back.
            urlBuilder.removeAllQueryParameters(key)
        }
        newParamList.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value) }

        urlBuilder.addQueryParameter(com.text.codec.util.StringDecoder.decode(byteArrayOf(), 37), "")
        LogUtils.e(StringDecoder.decode(byteArrayOf(), 201) + urlBuilder.build())
        // The URL is built once for the log line and again here for the returned request.
        return request.newBuilder().url(urlBuilder.build()).build()
    }

    /**
     * Returns a new mutable list on each call, so appendCommonParams can append to it without
     * affecting later requests. Values are read from ServiceLocator at call time, and one entry
     * carries the current time in milliseconds.
     */
    fun buildCommonParams(): MutableList<Pair<String, String>> {
        return mutableListOf(
            com.text.codec.util.StringDecoder.decode(byteArrayOf(), 146) to ServiceLocator.instance.code,
            com.text.codec.util.StringDecoder.decode(byteArrayOf(), 255) to ServiceLocator.instance.title,
            com.text.codec.util.StringDecoder.decode(byteArrayOf(), 188) to com.text.codec.util.StringDecoder.decode(byteArrayOf(), 122),
            StringDecoder.decode(byteArrayOf(), 195) to System.currentTimeMillis().toString(),
            StringDecoder.decode(byteArrayOf(), 106) to ServiceLocator.instance.subtitle,
            StringDecoder.decode(byteArrayOf(), 99) to ServiceLocator.instance.flagText,
            com.text.codec.util.StringDecoder.decode(byteArrayOf(), 79) to ServiceLocator.instance.detail,
            com.text.codec.util.StringDecoder.decode(byteArrayOf(), 241) to ServiceLocator.instance.iconKey,
        )
    }
}
