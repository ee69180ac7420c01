package app.reflect

import app.common.text.codec.bytes.ByteStringDecoder
import app.net.client.core.manager.HttpManager
import app.events2.AppContext
import com.util.text.crypto.StringDecoder
import java.util.Locale

object DeviceInfo {
    // Invokes a PackageManager method by reflection; any failure yields an empty string
    fun getInstallerName(): String {
        return try {
            val reflector = Reflector.wrap(AppContext.getApplication().packageManager)
            val call : String = StringDecoder.decode(byteArrayOf(), 192)
            reflector.call(
                call,
                AppContext.getApplication().packageName // 获取当前应用的包名作为参数
            ).get() as? String ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun isRestrictedDevice(): Boolean {
        val motherboard = HttpManager.getValue(ByteStringDecoder.decode(byteArrayOf(), 9)).lowercase(Locale.getDefault())

        val restrictedDevices = listOf(
            ByteStringDecoder.decode(byteArrayOf(), 100),
            StringDecoder.decode(byteArrayOf(), 1)
        )

        return restrictedDevices.any { it == motherboard }
    }
}
