package app.config.remote.signed

import app.util2.Base64Helper
import app.util2.DigestUtil
import app.crypto.codec.AppContextHolder
import app.shortcut.service.TaskConfig
import app.network.retrofit.RetrofitProvider
import app.behavior.model.ApiResponse
import app.storage2.MmkvStore
import app.util5.LogFacade
import app.cache.util.SdkManager
import app.security.strings.codec.StringCipher
import com.google.gson.Gson
import com.guard.strings.runtime.StringDecoder
import com.device.info.DeviceInfoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.json.JSONObject
import java.util.Locale
import java.util.TreeMap

/**
 * Fetches the remote config with a signed request and caches the result locally.
 */

class SignedConfigClient{
    companion object ClientHelper {
        private val store: ApiService =
            RetrofitProvider.createService(SdkManager.getBaseUrl(), ApiService::class.java, null)
        private val gson: Gson = Gson()

        private val values = StringCipher.decode(byteArrayOf(), 55)
        private val loaded = StringDecoder.decode(byteArrayOf(), 254)

        private suspend fun loadConfig(): ApiResponse? {
            return try {
                val context = AppContextHolder.getContext()
                val file = StringCipher.decode(byteArrayOf(), 198)
                val json = context.assets.open(file).source().buffer().use { it.readUtf8() }
                gson.fromJson(json, ApiResponse::class.java)
            } catch (e: Exception) {
                LogFacade.warnMessage(
                    StringCipher.decode(byteArrayOf(), 248),
                    StringDecoder.decode(byteArrayOf(), 193) + e.message
                )
                null
            }
        }

        // The outcome of the write is not reported; callers always get false.
        private suspend fun saveJson(key: String, value: Any?): Boolean {
            withContext(Dispatchers.IO) {
                val payload = try {
                    gson.toJson(value)
                } catch (_: Exception) {
                    null
                }
                if (payload != null) {
                    MmkvStore.mmkv.encode(key, payload)
                    true
                } else {
                    null
                }
            }
            return false
        }

        suspend fun <T> loadJson(key: String, clazz: Class<T>): T? = withContext(Dispatchers.IO) {
            return@withContext try {
                val payload = MmkvStore.mmkv.decodeString(key, "").orEmpty()
                if (payload.isEmpty()) null else gson.fromJson(payload, clazz)
            } catch (_: Exception) {
                null
            }
        }

        fun sign(params: HashMap<String, String>): String {
            val sb = StringBuilder()
            TreeMap(params).forEach {
                if (!it.value.isNullOrEmpty()) sb.apply {
                    append(it.key)
                    append(StringDecoder.decode(byteArrayOf(), 94))
                    append(it.value)
                    append(StringDecoder.decode(byteArrayOf(), 157))
                }
            }
            sb.append(StringDecoder.decode(byteArrayOf(), 84) + DeviceInfoHelper.getDeviceUuid())
            return DigestUtil.md5(sb.toString()).uppercase(Locale.getDefault())
        }

        suspend fun requestConfig(task: TaskConfig, fromCache: Boolean): ApiResponse? {
            if (fromCache) return loadConfig()

            val initId = SdkManager.getAppId()
            val chId = SdkManager.getChannelId()
            val opType = task.getKey()
            val vendor = SdkManager.getManufacturer()

            val requestMap = HashMap<String, String>()
            requestMap[StringDecoder.decode(byteArrayOf(), 91)] = initId
            requestMap[StringDecoder.decode(byteArrayOf(), 143)] = chId
            requestMap[StringCipher.decode(byteArrayOf(), 226)] = vendor
            requestMap[StringDecoder.decode(byteArrayOf(), 27)] = opType

            val sign = sign(requestMap)

            val jsonObject = JSONObject(requestMap.toMap())
            jsonObject.put(StringCipher.decode(byteArrayOf(), 116), sign)

            val encoded = Base64Helper.encode(jsonObject.toString())

            val apiResponse = try {
                store.fetchConfig(encoded)
            } catch (e: Exception) {
                LogFacade.warnMessage(
                    StringCipher.decode(byteArrayOf(), 202),
                    StringCipher.decode(byteArrayOf(), 221) + e.message + "]"
                )
                val cached = loadJson(loaded, ApiResponse::class.java)
                cached
            }

            if (apiResponse == null) {
                return null
            }

            saveJson(StringCipher.decode(byteArrayOf(), 152), apiResponse)
            return apiResponse
        }
    }
}
