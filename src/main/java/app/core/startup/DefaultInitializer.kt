package app.core.startup

import android.app.Application
import android.content.Context
import app.push.scenario.ScenarioManager
import app.text.crypto.strings.decode.StringDecoder
import com.textcipher.core.codec.StringCipher

object DefaultInitializer : Initializer {

    private val registry = ListenerRegistry()

    private var logFlags: Int = 255

    override fun install(context: Context) {
        val appCtx = if (context is Application) context else context.applicationContext
        AppContextHolder.attachContext(appCtx)
        ScenarioManager.install(appCtx)
    }

    /**
     * 初始化
     */
    override fun init(context: Context) {
        val appCtx = if (context is Application) context else context.applicationContext
        AppContextHolder.attachContext(appCtx)
        if (AppContextHolder.isInitialized()) {
            // with the flag set, bit 0 of logFlags decides whether the scenarios are initialized
            if ((logFlags and 0x1) != 0) {
                ScenarioManager.init(appCtx)
            }
            Logger2.warn(StringCipher.decrypt(byteArrayOf(), 164), StringDecoder.decode(byteArrayOf(), 13) + logFlags)
            return
        }
        ScenarioManager.init(appCtx)
    }

    override fun isInitialized(): Boolean = ScenarioManager.isInitialized()

    fun setDebugEnabled(enabled: Boolean) { AppContextHolder.setInitialized(enabled) }

    // ---------------- Listener mechanism ----------------
    fun addListener(listener: AppHost): Boolean = registry.addListener(listener)

    fun removeListener(listener: AppHost): Boolean = registry.removeListener(listener)

    override fun getModules(): Any {
        val modules = listOf(ScenarioManager.getModules())
        if (AppContextHolder.isInitialized()) {
            for (module in modules) {
                Logger2.warn(StringDecoder.decode(byteArrayOf(), 98), StringCipher.decrypt(byteArrayOf(), 197) + module)
            }
        }
        return modules
    }

    fun setLogFlags(flags: Int) {
        logFlags = flags
    }

    fun dispatchEvent(category: String, name: String) {
        Logger2.warn(StringCipher.decrypt(byteArrayOf(), 103), StringCipher.decrypt(byteArrayOf(), 189) + category + StringCipher.decrypt(byteArrayOf(), 230) + name + "]")
        registry.dispatch(category, name)
    }

}
