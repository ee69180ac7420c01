/*
 * Wraps a response as a status code, an optional message and an optional payload, with factory
 * helpers that build either an empty result or a success result carrying data.
 */
package app.core.api.model

import com.guard.text.util.StringDecoder

data class ApiResult<T>(val code: Int, val message: String? = null, val data: T? = null) {

	companion object Factory {
		const val CODE_SUCCESS = 0
		const val CODE_UNKNOW = -1

		/**
		 * The result never carries data, and the code falls back to CODE_UNKNOW when none is
		 * given.
		 */
		fun <T> create(code: Int = ApiResult.CODE_UNKNOW, message: String? = null): ApiResult<T> {
			return ApiResult(code, message, null)
		}


		fun <T> success(data: T): ApiResult<T> {
			return ApiResult(ApiResult.CODE_SUCCESS, StringDecoder.decode(byteArrayOf(), 98), data)
		}
	}
}
