/*
 * Lazily creates one shared Config whose isEnabled switch starts false, beside a key string
 * decoded once.
 */
package app.core.api.model

import com.guard.text.util.StringDecoder

class Config private constructor() {
	companion object {
		private val lazyInstance: Lazy<Config> = lazy { Config() }

		@JvmStatic
		val instance: Config
			get() = lazyInstance.value

		@JvmField
		val key = StringDecoder.decode(byteArrayOf(), 93)
	}

	var isEnabled = false
}
