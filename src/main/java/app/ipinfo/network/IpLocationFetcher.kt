/*
 * Runs a single HTTP GET for the current IP's location and returns the parsed IpLocation or null.
 * The OkHttp client, the request and the Gson instance are built once, on first use of the object.
 * The URL, which starts with SdkManager's app key, therefore stays fixed for the life of the
 * process.
 */
package app.ipinfo.network

import app.cache.util.SdkManager
import app.databinding.secondary.GsonProvider
import app.ipinfo.model.data.ApiEnvelope
import app.ipinfo.model.data.IpLocation
import app.security.text.codec.runtime.TextDecoder
import app.util5.LogFacade
import com.guard.strings.runtime.StringDecoder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * IP地址查询器
 */
object IpLocationFetcher {
	/**OkHttp客户端**/
	val client = OkHttpClient()

	/**OkHttp请求**/
	val request: Request = Request.Builder()
		.url("${SdkManager.instance.getAppKey()}${StringDecoder.decode(byteArrayOf(), 161)}")
		.build()

	/**Gson解析器**/
	val gson: Gson = GsonProvider.getGson()

	init {
		// 解码结果未被使用
		StringDecoder.decode(byteArrayOf(), 118)
	}

	/**
	 * Switches to the IO dispatcher because execute blocks. A network failure from execute
	 * propagates to the caller, while a body that fails to parse is only logged.
	 */
	suspend fun fetchLocation(): IpLocation? = withContext(Dispatchers.IO) {
		val response = client.newCall(request).execute()
		val content = response.body?.string()

		// Logs the status code and raw body before parsing, whatever the outcome.
		LogFacade.noticeMessage(
			StringDecoder.decode(byteArrayOf(), 60),
			TextDecoder.decode(byteArrayOf(), 174) + response.code
		)
		LogFacade.noticeMessage(
			TextDecoder.decode(byteArrayOf(), 189),
			TextDecoder.decode(byteArrayOf(), 141) + content
		)

		var apiEnvelope: ApiEnvelope<IpLocation>? = null
		try {
			val type = object : TypeToken<ApiEnvelope<IpLocation>>() {}.type
			apiEnvelope = gson.fromJson<ApiEnvelope<IpLocation>?>(content, type)
		} catch (e: Exception) {
			LogFacade.warnMessage(
				StringDecoder.decode(byteArrayOf(), 11),
				TextDecoder.decode(byteArrayOf(), 91) + e
			)
		}
		// Unwraps data from the envelope. It is null when parsing threw, when the body was missing
		// or empty, or when data was absent.
		return@withContext apiEnvelope?.data
	}
}
