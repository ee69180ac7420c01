/*
 * Rewrites every HTTP response body by passing its text through
 * HttpClientFactory.normalizeJsonBody and keeps the original media type.
 */
package app.push.interceptor

import app.net.http.HttpClientFactory
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 响应拦截器：
 * - 读取响应体并经 HttpClientFactory 转换，重新包装为 ResponseBody；
 * - body 仅允许使用一次，因此在读取后必须重建以继续下游处理。
 */
class ResponseDecodeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val responseBody = response.body
        val mediaType = responseBody?.contentType()
        // A missing body becomes an empty string, so the rebuilt response always carries a body.
        val raw = responseBody?.string().orEmpty() // 读取后 body 不可再用
        var content = raw
        try {
            content = HttpClientFactory.normalizeJsonBody(raw)
        } catch (e: Exception) {
            e.printStackTrace() // 转换失败：屏蔽异常，沿用 raw 重建响应体。
        }
        val newBody = content.toResponseBody(mediaType)
        // newBuilder keeps the status and headers, and only the body is replaced.
        return response.newBuilder().body(newBody).build()
    }
}
