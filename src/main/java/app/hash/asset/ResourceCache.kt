package app.hash.asset

import android.content.Context
import app.crypto.codec.AesCipher
import app.core.api.model.ApiResult
import com.codec.strings.runtime.StringDecoder

object ResourceCache {

    private val TAG = StringDecoder.decode(byteArrayOf(), 3)

    private fun hashKey(text: String): String {
        return HexDigest.hashText(text)
    }

    /**
     * Asset file name for a key name: a prefix followed by the hash of the key name.
     */
    private fun buildCacheKey(keyName: String): String {
        val base = hashKey(keyName)
        return app.text.crypto.codec.util.StringDecoder.decode(byteArrayOf(), 66) + base
    }

    /**
     * Reads the encrypted asset stored for the given key name and decrypts it with the given key.
     */
    fun load(ctx: Context, cacheKeyName: String, aesKeyRaw: String): ApiResult<String?> {
        AppLogger.debug(StringDecoder.decode(byteArrayOf(), 171), StringDecoder.decode(byteArrayOf(), 98) + cacheKeyName)
        val cacheKey = buildCacheKey(cacheKeyName)
        val result: ApiResult<String?>? = if (cacheKey.isEmpty()) {
            ApiResult.create<String?>(message = StringDecoder.decode(byteArrayOf(), 80) + cacheKey + "]")
        } else {
            val cacheData = AssetReader.readAsset(ctx, cacheKey)
            if (cacheData == null || cacheData.isEmpty()) {
                ApiResult.create<String?>(message = app.text.crypto.codec.util.StringDecoder.decode(byteArrayOf(), 206) + cacheData + "]")
            } else {
                val json = AesCipher.decryptBase64(cacheData, aesKeyRaw, aesKeyRaw)
                if (json.isEmpty()) {
                    ApiResult.create<String?>(message = StringDecoder.decode(byteArrayOf(), 202) + json + "]")
                } else {
                    ApiResult.success(json)
                }
            }
        }
        return result ?: ApiResult.create<String?>(message = app.text.crypto.codec.util.StringDecoder.decode(byteArrayOf(), 232))
    }
}
