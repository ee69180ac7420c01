package app.startup

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.ads.sdk.AutoSizeManager
import app.ads.sdk.ui.log.PrefixedLogger
import app.ads.sdk.ui.params.LoggerFacade
import app.ads.sdk.ui.prefs.PreferenceStore
import app.cache.util.CacheMarker
import app.cache.util.LaunchTracker
import app.cache.util.SdkManager
import app.events2.AppInitializer
import app.files.ProcessChecker
import app.info.AppInfo
import app.intent.handler.IntentHandler
import app.intent.handler.ServiceHub
import app.intent.handler.Toggle
import app.router.core.RouterCore
import app.service.bridge.ClientOptions
import app.service.bridge.ParamsBuilder
import app.service.registrar.InitRegistrar
import app.service.registry.ServiceRegistry
import app.util.coroutine.launchCoroutine
import app.core.lib.base.data.http.HttpClientFactory
import app.util5.LogFacade
import com.text.codec.strings.StringDecoder
import com.ljs.qsztq.R
import com.tencent.mmkv.MMKV
import sdk.logging.LogConfig
import sdk.logging.Logger
import java.util.concurrent.Executors

/**
 * Abstract application startup base whose overridden hooks set up WebView, the SDK, MMKV, HTTP,
 * routing, WorkManager and logging; subclasses supply the user options and app config, and each
 * hook exits early or branches on whether it runs in the main process.
 */
abstract class StartupViewModel(application: Application) : AppInitializer(application),
    ServiceHub {

    /**
     * Filled in onPostInit from getUserInfo().verbose and then forced onto CacheMarker, which in
     * turn drives HTTP debug logging and AutoSizeManager.
     */
    open var privacyAgreed = false
    open val logPrefix: String = app.text.crypto.StringDecoder.decode(byteArrayOf(), 217)
    /**
     * Passed to SdkManager.init or start in onError; runTask fills it when empty and compares it
     * with SdkManager's cached id.
     */
    open var message: String = ""

    abstract fun getUserInfo(): ClientOptions
    abstract fun getAppConfig(): AppInfo
    override fun getRouteInterceptor(): IntentHandler {
        return IntentHandler.DefaultIntentHandler()
    }

    /**
     * Nullable by signature, but this default always returns Toggle.disabled.
     */
    override fun getPrimaryService(): Toggle? {
        return Toggle.disabled
    }

    override fun getChannelId(): String {
        return SdkManager.getChannelId()
    }

    /**
     * Times super.initialize and traces the elapsed milliseconds with a labelled message, so all
     * setup comes from the superclass.
     */
    override fun initialize(context: Context?) {
        val taskName = app.text.crypto.StringDecoder.decode(byteArrayOf(), 177)
        val t = System.currentTimeMillis()
        super.initialize(context)
        val processTime = System.currentTimeMillis() - t
        LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 37),
            "[$taskName${StringDecoder.decode(byteArrayOf(), 167)}$processTime${app.text.crypto.StringDecoder.decode(byteArrayOf(), 128)}"
        )
    }

    override fun onError(processName: String, isSideProcess: Boolean) {
        // From Android P, WebView refuses to share one data directory between processes, so every
        // process other than the package-named one gets its own suffix; this must run before any
        // WebView is created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (SdkManager.getPackageName() != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // Side processes stop after the WebView step; everything below runs only in the main
        // process.
        if (isSideProcess) return
        val taskName = app.text.crypto.StringDecoder.decode(byteArrayOf(), 96)
        val t = System.currentTimeMillis()
        // A record that was never launched takes SdkManager.init; every later launch takes
        // SdkManager.start with the same config and message.
        if (LaunchTracker.INSTANCE.loadRecord().isNeverLaunched()) {
            SdkManager.init(
                application, getAppConfig(),
                message
            )
        } else {
            SdkManager.start(
                application, getAppConfig(),
                message
            )
        }
        val processTime = System.currentTimeMillis() - t
        LogFacade.traceMessage(app.text.crypto.StringDecoder.decode(byteArrayOf(), 210),
            "[$taskName${app.text.crypto.StringDecoder.decode(byteArrayOf(), 163)}$processTime${app.text.crypto.StringDecoder.decode(byteArrayOf(), 71)}"
        )

        // A null or empty MMKV root directory means MMKV is not set up in this process yet, so it
        // is initialized here before any later MMKV use.
        val mmkvInfo = MMKV.getRootDir()
        if (mmkvInfo.isNullOrEmpty()) {
            MMKV.initialize(application)
            LogFacade.notice(app.text.crypto.StringDecoder.decode(byteArrayOf(), 144))
        } else {
            LogFacade.notice(StringDecoder.decode(byteArrayOf(), 249))
        }
        HttpClientFactory.init(application)
        // HTTP debug logging follows the CacheMarker state as read at this moment.
        HttpClientFactory.debugLogging = CacheMarker.isMarkerPresent()
        if (!isSideProcess) {
            // A stored timestamp below 1000 ms, such as the default 0, counts as unset, so only
            // the first run records the current time.
            if (AppHost.getInstance().timestamp < 1000L) {
                AppHost.getInstance().timestamp = System.currentTimeMillis()
            }

            ServiceRegistry.get(app.text.crypto.StringDecoder.decode(byteArrayOf(), 190))

            val taskName2 = StringDecoder.decode(byteArrayOf(), 235)
            val t1 = System.currentTimeMillis()
            SdkManager.startBackgroundWork()
            val processTime1 = System.currentTimeMillis() - t1
            LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 220),
                "[$taskName2${app.text.crypto.StringDecoder.decode(byteArrayOf(), 51)}$processTime1${app.text.crypto.StringDecoder.decode(byteArrayOf(), 114)}"
            )
        }

        StartupHelper.getInstance().init(application)
        // The preference flag is read, the event sent, then the flag written true, so later
        // launches skip the send once the flag persists.
        launchCoroutine {
            //只发送一次
            if (PreferenceStore.getBoolean(StringDecoder.decode(byteArrayOf(), 191), false).not()) {
                LoggerFacade.instance.send(StringDecoder.decode(byteArrayOf(), 92))
                PreferenceStore.putBoolean(StringDecoder.decode(byteArrayOf(), 232), true)
            }
        }
    }

    /**
     * Does nothing outside the main process; there it resolves message, compares it with the
     * cached id, and initializes RouterCore, timing both stages.
     */
    override fun runTask() {
        val curProcessName = ProcessChecker.getProcessName()
        val isTask = !ProcessChecker.isMainProcess(application, curProcessName)
        if (isTask) return
        // Two fallbacks: first the string resource, then a built-in string if the resource is
        // empty too.
        if (message.isNullOrEmpty()) {
            message = application.getString(R.string.gtj)
        }
        if (message.isNullOrEmpty()) {
            message = app.text.crypto.StringDecoder.decode(byteArrayOf(), 244)
        }
        val taskName = app.text.crypto.StringDecoder.decode(byteArrayOf(), 8)
        val t15 = System.currentTimeMillis()
        val cachedId = SdkManager.getCachedId()
        // On a mismatch the preferences file is wiped: an Editor applies clear() before the puts
        // whatever the call order, so only the empty string and the 0 remain, written
        // asynchronously by apply().
        if (cachedId != message) {
            LogFacade.notice("${StringDecoder.decode(byteArrayOf(), 121)}$cachedId${app.text.crypto.StringDecoder.decode(byteArrayOf(), 165)}$message")
            application.getSharedPreferences(StringDecoder.decode(byteArrayOf(), 129), Context.MODE_PRIVATE)
                .edit()
                .putString(app.text.crypto.StringDecoder.decode(byteArrayOf(), 231), "")
                .putInt(app.text.crypto.StringDecoder.decode(byteArrayOf(), 147), 0)
                .clear().apply()
        }
        val processTime15 = System.currentTimeMillis() - t15
        LogFacade.traceMessage(app.text.crypto.StringDecoder.decode(byteArrayOf(), 102),
            "[$taskName${StringDecoder.decode(byteArrayOf(), 248)}$processTime15${app.text.crypto.StringDecoder.decode(byteArrayOf(), 210)}"
        )

        val initCoreTask = StringDecoder.decode(byteArrayOf(), 199)
        val t16 = System.currentTimeMillis()

        RouterCore.init(application)

        val processTime16 = System.currentTimeMillis() - t16
        LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 170),
            "[$initCoreTask${StringDecoder.decode(byteArrayOf(), 80)}$processTime16${app.text.crypto.StringDecoder.decode(byteArrayOf(), 41)}"
        )
    }

    /**
     * In the main process an InitRegistrar from ServiceRegistry, when present, takes this object
     * as listener and baseApplication is dropped; with no registrar, or in any other process,
     * startupApplication takes baseApplication instead.
     */
    override fun initCoreServices() {
        val processName = ProcessChecker.getProcessName()
        val isTask = !ProcessChecker.isMainProcess(application, processName)
        if (!isTask) {
            val service = ServiceRegistry.get(StringDecoder.decode(byteArrayOf(), 240)) as InitRegistrar?
            if (null == service) {
                startupApplication = baseApplication
            } else {
                service.registerListener(this)
                this.baseApplication = null
            }
        } else {
            startupApplication = baseApplication
        }
        // WorkManager.initialize throws if WorkManager is already initialized, so the empty catch
        // keeps a second call from failing startup; tasks run on one dedicated thread.
        try {
            val configuration = Configuration.Builder()
                .setTaskExecutor(Executors.newSingleThreadExecutor())
                .build()
            WorkManager.initialize(application, configuration)
        } catch (ignored: Exception) {
        }

        val taskName = app.text.crypto.StringDecoder.decode(byteArrayOf(), 245)
        val t2 = System.currentTimeMillis()
        // Superclass core setup runs after the listener and WorkManager steps above, and its
        // duration is traced.
        super.initCoreServices()
        val processTime2 = System.currentTimeMillis() - t2
        LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 28),
            "[$taskName${app.text.crypto.StringDecoder.decode(byteArrayOf(), 80)}$processTime2${StringDecoder.decode(byteArrayOf(), 1)}"
        )
    }

    /**
     * Runs the superclass hook first, then applies the user options to the cache marker, layout
     * scaling and logging.
     */
    override fun onPostInit() {
        super.onPostInit()

        privacyAgreed = getUserInfo().verbose
        // The context provider is set before the marker is forced, and isMarkerPresent is read
        // only after forcing, so AutoSizeManager sees the forced state.
        CacheMarker.setContextProvider { application }
        CacheMarker.setMarkerForced(privacyAgreed)
        AutoSizeManager.getInstance().setEnabled(CacheMarker.isMarkerPresent())
        PrefixedLogger.getInstance().setPrefix(logPrefix)
        LogFacade.setTag(StringDecoder.decode(byteArrayOf(), 228))

        // Routes sdk.logging errors to LogFacade, substituting a fixed tag when the given tag is
        // null.
        LogConfig.setLogger(object : Logger {
            override fun e(tag: String?, msg: Exception?) {
                LogFacade.debug(tag ?: app.text.crypto.StringDecoder.decode(byteArrayOf(), 242))
                LogFacade.logFormatted(msg, app.text.crypto.StringDecoder.decode(byteArrayOf(), 137))
            }
        })
    }

    /**
     * Registers the subclass's user options as the provider for ParamsBuilder.default.
     */
    override fun onPreInit() {
        val userInfo = getUserInfo()
        ParamsBuilder.default.withProvider(userInfo)
    }

    companion object {
        /**
         * Built by the same decode call as logPrefix's default value, so the two are equal unless
         * a subclass overrides logPrefix.
         */
        @JvmField
        val TAG: String = app.text.crypto.StringDecoder.decode(byteArrayOf(), 217)
    }
}
