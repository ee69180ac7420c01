package app.cache.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import app.account.sync.AccountRepository
import app.cache.dao.CacheStore
import app.cache.dao.KvPreferences
import app.cache.dao.SaveResult
import app.component.ComponentRegistry
import app.component.cache.CacheModule
import app.component.session.SessionModule
import app.component.startup.StartupModule
import app.config.model.ConfigReader
import app.config.callback.BooleanListener
import app.context.ConfigSource
import app.fetch.async.AsyncFetch
import app.fetch.async.DeviceInfo
import app.guard.PolicyGuard
import app.identity.impl.DeviceInfoProvider
import app.info.AppInfo
import app.info.HandlerRegistry
import app.monitor.status.StatusController
import app.analytics.events.EventReporter
import app.files.WifiStateReceiver
import app.reflect.Reflector
import app.refresh.RefreshManager
import app.resources.ResourceReader
import app.rxfragment.ViewCallback
import app.sync.SyncManager
import app.sync.refresh.RefreshTask
import api.request.RemoteDataSource
import app.sync.refresh.StartupTask
import app.sync.refresh.SyncTask
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import app.ads.sdk.AppStateHub
import app.work.config.ConfigHub
import app.work.config.model.SessionData
import app.filter.ItemFilter
import app.work.scheduler.ReflectiveWorker
import com.qq.e.base.IInApp
import com.text.codec.core.TextCodec
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object SdkManager {
    val instance: SdkManager
        get() = this

    interface Initializer {
        fun init()
    }

    private var deviceInfo: AppInfo = DeviceInfoProvider()

    private var adSource: AdSource = AdSource()

    private var channelSuffixState = -1

    private val refreshManagerLazy = lazy { RefreshManager }

    private val trackerLazy = lazy { ActivityTracker() }

    private val appNameLazy = lazy { sharedDeviceInfo.appName }

    private val appVersionLazy = lazy { sharedDeviceInfo.appVersion }

    @Volatile
    private var initialized = false

    private val initLiveData = MutableLiveData(false)

    private var pendingStart: Runnable? = null

    private var initCallback: Initializer? = null

    @JvmField
    val DEFAULT_KEY: String = TextCodec.decode(byteArrayOf(), 133)

    @JvmStatic
    val sharedDeviceInfo: AppInfo
        get() = deviceInfo

    private fun getStore(): RefreshManager = refreshManagerLazy.value

    private val activityTracker: ActivityTracker
        get() = trackerLazy.value

    private val storageKey: String
        get() {
            val decode = StringDecoder.decode(byteArrayOf(), 115)
            val decode2 = StringDecoder.decode(byteArrayOf(), 31)
            val decode3 = TextCodec.decode(byteArrayOf(), 133)
            return CacheStore.buildKey(decode, decode2, decode3)
        }

    // Cached once: 1 when the channel ends with the configured suffix, else 0
    private fun channelSuffixMode(): Int {
        if (channelSuffixState == -1) {
            channelSuffixState =
                if (getChannelId().endsWith(StringDecoder.decode(byteArrayOf(), 42), true)) 1 else 0
        }
        return channelSuffixState
    }

    @JvmStatic
    fun init(ctx: Context, appInfo: AppInfo, channelId: String) {
        val appContext = ctx.applicationContext ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 100))
        val app = appContext as Application
        pendingStart = null
        synchronized(this) {
            if (!initialized) {
                initialized = true
                deviceInfo = appInfo
                EventReporter.instance.reportExposure()
                deviceInfo.init(app)
                HandlerRegistry.register(deviceInfo)
                registerDeviceInfo()
                EventReporter.instance.reportCrash()
                WifiStateReceiver.registerReceiver(ctx)
                logger.debugTag(StringDecoder.decode(byteArrayOf(), 63) + queryPackageManager())
                initCallback?.init()
                StatusController.start()
                setupScheduler()
                registerLifecycle(app)
                syncIdentity(ctx, channelId)
                initLiveData.postValue(true)
                PolicyGuard.release()
                DeviceInfo.refreshIfStale()
                clearCaches()
                AdConfig.start()
            }
        }
    }

    /**
     * Stores the app info and lifecycle callbacks now; the full [init] runs later via [runPendingStart].
     */
    @JvmStatic
    fun start(app: Context, appInfo: AppInfo, channelId: String) {
        val appCtx = app.applicationContext ?: throw NullPointerException(TextCodec.decode(byteArrayOf(), 188))
        val application = appCtx as Application
        logger.debugTag(StringDecoder.decode(byteArrayOf(), 82))
        synchronized(this) {
            deviceInfo = appInfo
            HandlerRegistry.register(deviceInfo)
            registerLifecycle(application)
            pendingStart = Runnable { startPending(application, appInfo, channelId) }
        }
    }

    private fun startPending(app: Application, info: AppInfo, channel: String) {
        init(app, info, channel)
    }

    @JvmStatic
    fun runPendingStart() {
        val run = pendingStart
        if (run == null) {
            logger.debugMessage(TextCodec.decode(byteArrayOf(), 112))
            return
        }
        logger.debugTag(StringDecoder.decode(byteArrayOf(), 77))
        run.run()
    }

    private fun registerDeviceInfo() {
        PolicyGuard.attach(deviceInfo)
    }

    fun registerLifecycle(app: Application) {
        app.unregisterActivityLifecycleCallbacks(activityTracker)
        app.registerActivityLifecycleCallbacks(activityTracker)
    }

    private fun clearCaches() {
        val registry = ComponentRegistry
        val startup = registry.find(TextCodec.decode(byteArrayOf(), 112)) as StartupModule?
        startup?.prepare()
        val session = registry.find(TextCodec.decode(byteArrayOf(), 222)) as SessionModule?
        session?.prepare()
        val cache = registry.find(TextCodec.decode(byteArrayOf(), 15)) as CacheModule?
        cache?.warmUp()
    }

    private fun setupScheduler() {
        SyncManager.start()
        AccountRepository.getInstance().initialize()
        val scheduler = ReflectiveWorker.Companion
        scheduler.schedule(RefreshTask::class.java, TimeUnit.SECONDS.toMillis(60))
        scheduler.scheduleWithConstraints(StartupTask::class.java, TimeUnit.SECONDS.toMillis(30)) {
            configureNetwork(it)
        }
        EventReporter.instance.reportEvent()
    }

    private fun configureNetwork(constraints: Constraints.Builder) {
        constraints.setRequiredNetworkType(NetworkType.CONNECTED)
    }

    private fun syncIdentity(ctx: Context, channelId: String) {
        val key = prefsName
        val completable = CacheStore.rx().getLastSeen(key, -1L)
            .flatMapCompletable { last ->
                uploadIfNeeded(key, last)
            }
        completable.subscribeBy(onComplete = { })
        val appKey = storageKey
        val prefs = KvPreferences
        if (prefs.getString(appKey) != channelId) {
            prefs.putString(appKey, channelId)
        }
    }

    private fun uploadIfNeeded(key: String, lastSeen: Long): Completable {
        val interval = 1000L
        return if (lastSeen > interval) {
            logger.traceMessage(TextCodec.decode(byteArrayOf(), 152) + key + TextCodec.decode(byteArrayOf(), 151) + lastSeen)
            Completable.complete()
        } else {
            val now = System.currentTimeMillis()
            logger.debugTag(TextCodec.decode(byteArrayOf(), 244) + key + StringDecoder.decode(byteArrayOf(), 255) + now)
            EventReporter.instance.reportShare()
            KvPreferences.putLong(key, now)
            CacheStore.rx().saveLastSeen(key, now).flatMapCompletable {
                completeImmediately(it)
            }
        }
    }

    fun getChannelId(): String = deviceInfo.channel

    fun getVersionCode(): Int = deviceInfo.versionCode

    fun setForeground(active: Boolean) {
        activityTracker.getHostActivity()?.let { adSource.setVisible(it, active) }
    }

    fun isForeground(): Boolean = activityTracker.isReady()

    fun getInitLiveData(): MutableLiveData<Boolean> = initLiveData

    fun getReadyLiveData(): LiveData<Boolean> = deviceInfo.readyLiveData

    fun isReady(): Boolean = getReadyLiveData().value ?: false

    val logger: LogFacade.TagLogger
        get() = LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 35))

    fun removeListener(listener: BooleanListener) {
        adSource.removeListener(listener)
    }

    fun addListener(listener: BooleanListener) {
        adSource.addListener(listener)
    }

    fun getCachedAppVersion(): String = appVersionLazy.value

    private val prefsName: String
        get() {
            val decode = TextCodec.decode(byteArrayOf(), 60)
            val decode2 = TextCodec.decode(byteArrayOf(), 229)
            val decode3 = StringDecoder.decode(byteArrayOf(), 58)
            return CacheStore.buildKey(decode, decode2, decode3)
        }

    fun isInitialized(): Boolean = initialized

    fun getAppInfo(): AppInfo = deviceInfo

    val lastStartTime: Long
        get() {
            val key = prefsName
            return KvPreferences.getLong(key, 0L)
        }

    fun fetchLastSeen(): Single<Long> {
        val key = prefsName
        return CacheStore.rx().getLastSeen(key, 0L)
    }

    private fun completeImmediately(result: SaveResult): CompletableSource = Completable.complete()

    fun getAppKey(): String = deviceInfo.getValueFor(StringDecoder.decode(byteArrayOf(), 203))

    fun getUserKey(): String = deviceInfo.getValueFor(TextCodec.decode(byteArrayOf(), 207))

    fun getBuildModel(): String = deviceInfo.buildModel

    fun getDeviceType(): Int = deviceInfo.deviceType

    fun getSdkVersion(): String = deviceInfo.sdkVersion

    fun getProviderName(): String = deviceInfo.providerName

    fun getOsVersion(): String = deviceInfo.osVersion

    fun getManufacturer(): String = deviceInfo.manufacturer

    fun startBackgroundWork() {
        GlobalScope.launch {
            val userJob = launch {
                withContext(Dispatchers.IO) { AccountRepository.getInstance().refreshSession(true) }
            }
            val workJob = launch {
                withContext(Dispatchers.IO) {
                    if (AdConfig.loadRecord().isFlagged) {
                        SyncTask.runCount += 1
                    }
                }
            }
            userJob.join()
            workJob.join()
        }
    }

    fun recordEvent(event: String) {
        if (ConfigReader.getBoolean(TextCodec.decode(byteArrayOf(), 217), false)) {
            EventTracker.track(event)
        }
    }

    fun getConfig(): SessionData = ConfigHub.getInstance().sessionData

    fun getRemoteConfig(): ItemFilter = ConfigHub.getInstance().itemFilter

    fun getTracker(): HostStateSource = activityTracker

    fun queryPackageManager(): String {
        return try {
            val value = Reflector.wrap(ConfigSource.getContext().packageManager)
                .call(StringDecoder.decode(byteArrayOf(), 91), *arrayOf<Any?>(getPackageName()))
                .get()
            (value as? String) ?: StringDecoder.decode(byteArrayOf(), 90)
        } catch (e: Exception) {
            TextCodec.decode(byteArrayOf(), 85)
        }
    }

    fun getValueFor(key: String): String = deviceInfo.getValueFor(key)

    fun getDeviceInfo(): AppInfo = deviceInfo

    fun getAppName(): String = appNameLazy.value

    fun readReflectiveValue(): String {
        var result = ""
        try {
            val value = Reflector.wrapClassName(StringDecoder.decode(byteArrayOf(), 58))
                .call(
                    TextCodec.decode(byteArrayOf(), 104),
                    arrayOf<Class<*>>(Context::class.java),
                    *arrayOf<Any?>(ConfigSource.getContext())
                )
                .get()
            val text = value as? String
            if (text != null) {
                result = text
            }
        } catch (e: Exception) {
            LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 231) + e.message)
        }
        LogFacade.traceMessage(TextCodec.decode(byteArrayOf(), 115) + result)
        return result
    }

    @JvmStatic
    fun initDefault(ctx: Context, info: AppInfo) {
        init(ctx, info, "")
    }

    fun getPackageName(): String = deviceInfo.packageName

    fun setInitCallback(callback: Initializer) {
        initCallback = callback
    }

    fun getAppId(): String = deviceInfo.appId

    /** The signed API's host (the setting that [RemoteDataSource.baseUrl] reads). */
    fun getBaseUrl(): String = RemoteDataSource.baseUrl()

    fun getDeviceId(): String = deviceInfo.deviceId

    fun hasChannelSuffix(): Boolean = channelSuffixMode() == 1

    fun getOaid(): String = deviceInfo.oaid

    fun getCachedId(): String = KvPreferences.getString(storageKey)

    fun isStatusActive(): Boolean {
        val prefix = StringDecoder.decode(byteArrayOf(), 139)
        val controller = StatusController
        LogFacade.traceMessage(prefix + controller.getStatus().value.toString())
        val active = controller.getStatus().value == true
        LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 65) + active)
        return active
    }

    // Intentionally empty; calling it only makes sure this object is loaded.
    fun touch() {
    }

    class ActivityTracker : Application.ActivityLifecycleCallbacks, HostStateSource {
        private val startedCount = AtomicInteger()
        private val createdCount = AtomicInteger()
        private val resumedCount = AtomicInteger()
        private val pageCount = AtomicInteger()
        private val resumedCountLiveData = MutableLiveData<Int>()
        private var currentActivity: WeakReference<Activity>? = null
        private var lastPauseTime: Long = 0

        init {
            AppStateHub.getInstance().foreground.observeForever { foreground ->
                if (foreground) {
                    SdkManager.recordEvent(TextCodec.decode(byteArrayOf(), 9))
                }
            }
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            val resId = ResourceReader.getIntResource(activity, TextCodec.decode(byteArrayOf(), 193))
            if (resId == 1) {
                activity.window.addFlags(8192)
            }
            createdCount.incrementAndGet()
            if (activity is ViewCallback) {
                EventTracker.trackWithParams(
                    TextCodec.decode(byteArrayOf(), 31),
                    mapOf(StringDecoder.decode(byteArrayOf(), 210) to TextCodec.decode(byteArrayOf(), 92))
                )
                pageCount.incrementAndGet()
                AsyncFetch.fetch()
            }
            sharedDeviceInfo.releaseActivity(activity)
            val description = TextCodec.decode(byteArrayOf(), 204) + createdCount.get()
            LogFacade.trace(description)
            if (activity is IInApp) {
                val instance = AsyncFetch
                instance.setFetchCount(instance.getFetchCount() + 1)
            }
            SdkManager.recordEvent(StringDecoder.decode(byteArrayOf(), 121))
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount.incrementAndGet()
        }

        override fun onActivityResumed(activity: Activity) {
            sharedDeviceInfo.attachActivity(activity)
            currentActivity = WeakReference(activity)
            val count = resumedCount.incrementAndGet()
            resumedCountLiveData.value = count
        }

        override fun onActivityPaused(activity: Activity) {
            sharedDeviceInfo.trackActivity(activity)
            lastPauseTime = System.currentTimeMillis()
            val count = resumedCount.decrementAndGet()
            resumedCountLiveData.value = count
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount.decrementAndGet()
        }

        override fun onActivityDestroyed(activity: Activity) {
            createdCount.decrementAndGet()
            if (activity is ViewCallback) {
                pageCount.decrementAndGet()
            }
            val description = StringDecoder.decode(byteArrayOf(), 216) + createdCount.get()
            LogFacade.trace(description)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun isReady(): Boolean = startedCount.get() > 0

        override fun getStartTime(): Long = lastPauseTime

        override fun getHostActivity(): Activity? = currentActivity?.get()

        override fun getStatusCode(): Int = createdCount.get()

        override fun getRetryCount(): Int = resumedCount.get()

        override fun observeProgress(): LiveData<Int> = resumedCountLiveData

        override fun getMode(): Int = pageCount.get()
    }
}
