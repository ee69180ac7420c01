/*
 * A startup module that does its work only in the main process. init puts a SessionManager into
 * TaskManager's default holder. onForegroundChanged adds TimeStampCache to ActivityTracker's
 * callbacks, registers the tracker for activity lifecycle events and then calls initSdk. initSdk
 * logs, gives AdManager an HttpManager as its parameter callback and attaches a StatusListener to
 * SdkManager, and that listener turns network state updates into SessionSync calls.
 * setupDependencies, preInit and onMemoryLevel do nothing.
 */
package com.app

import android.app.Application
import android.content.Context
import ad.adapter.AdManager
import app.stats.NetworkState
import app.stats.SdkManager
import app.stats.StatsEvent
import app.risk2.SharedMarker
import app.main.sdk.core.ActivityTracker
import app.startup.modules.AppInitModule
import app.main.sdk.startup.modules.Priority
import app.ads.sdk.ui.log.BaseLogger
import app.ads.sdk.ui.view.TaskManager
import app.reader.pages.cache.settings.store.CacheSettingsStore
import app.lifecycle.loader.SessionManager
import app.main.session.loader.TimeStampCache
import app.ads.media.cache.http.HttpManager
import app.mapping.core.SessionSync
import app.text.crypto.codec.impl.StringDecoder
import com.common.text.codec.TextDecoder

class SdkInitializer : AppInitModule, SharedMarker {

    companion object {
        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), 58)
    }

    override fun setupDependencies(application: Application) {
        // no-op
    }

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {
        if (!isMainProcess) {
            return
        }
        TaskManager.getDefault().replaceValue(SessionManager())
    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) {
        if (!isMainProcess) {
            return
        }
        val instance = ActivityTracker.getInstanceLazy()
        val timeStampCache = TimeStampCache.instance
        // The cache is added before the tracker is registered, so it is already in the callback
        // list when the first lifecycle event is delivered.
        instance.callbacks.add(timeStampCache)
        application.registerActivityLifecycleCallbacks(instance)
        initSdk(application)
    }

    private fun initSdk(application: Application) {
        BaseLogger.log(CacheSettingsStore.instance, StringDecoder.decode(byteArrayOf(), 74), TextDecoder.decode(byteArrayOf(), 89))
        AdManager.getInstance().setADParamCallback(HttpManager())
        SdkManager.sharedInstance().attachStateListener(StatusListener())
    }

    inner class StatusListener : SdkManager.StateListener {
        /**
         * Every update is logged before it is checked. A null state then stops here, ONLINE leads
         * to refresh, OFFLINE leads to reset and any other state does nothing.
         */
        override fun onStateUpdate(playbackState: NetworkState?, source: StatsEvent?) {
            BaseLogger.log(CacheSettingsStore.instance, StringDecoder.decode(byteArrayOf(), 120), StringDecoder.decode(byteArrayOf(), 63) + playbackState + StringDecoder.decode(byteArrayOf(), 234) + source)
            if (playbackState == null) {
                return
            }
            when (playbackState) {
                NetworkState.ONLINE -> refresh(source)
                NetworkState.OFFLINE -> reset(source)
                else -> {}
            }
        }

        private fun refresh(source: StatsEvent?) {
            // The flag is true only when the source is StatsEvent.SYNC, so a null source or any
            // other event passes false.
            SessionSync.refresh(source == StatsEvent.SYNC)
        }

        private fun reset(source: StatsEvent?) {
            SessionSync.resetSession(source == StatsEvent.SYNC)
        }
    }

    /**
     * The priority comes from the shared Priority default and is not a value chosen by this
     * module.
     */
    override fun getPriority(): Int = Priority.instance.defaultPriority()

    override fun preInit(application: Application) {
        // no-op
    }

    override fun onMemoryLevel(application: Application, level: Int) {
        // no-op
    }
}
