/*
 * Reads launch extras, applies a dark fullscreen window style, then queues two tasks on a
 * TaskQueue and drains the queue in the activity's safe scope. The first task suspends until the
 * launch action is handled: the splash fragment's ad stream emits, the link opener reports opened
 * or closed, or at once for any other action. The second task looks up a route for target and
 * source and, when one is found, finishes this activity and navigates there. The three string
 * fields carry the intent's values into both tasks.
 */
package com.daldavel

import app.base.core.stats.track.names.TrackEvents
import app.events2.SaveStateActivity
import app.router.fragment.RouterContext
import app.base.core.ui.activity.task.DeviceControl
import app.cache.memory2.TaskQueue
import app.util5.LogFacade
import app.cache.util.EventTracker
import app.data.remote.translate.map.LaunchAction
import app.translate.TranslationMap
import app.filter.ResultCode
import app.splash.ui.SplashFragment
import app.links.LinkOpener
import app.logging.WindowStyler
import app.router.core.launch.inject.Injector
import app.text.codec.strings.plain.TextDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.protect.text.codec.StringDecoder
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch

@Route(path = "/open/fragment/splash")
class SplashActivity: SaveStateActivity(){
    @JvmField var action = ""
    @JvmField var target = ""
    @JvmField var source = ""

    companion object{
        private val LOG: LogFacade.Logger
            get() = LogFacade.tag(TextDecoder.decode(byteArrayOf(), 64))
    }

    override fun initViews() {
        // Injection runs before the extras are read, so values from the intent overwrite whatever
        // the injector put in the three fields.
        Injector.getInstance().inject(this)
        // A missing extra becomes an empty string, so with no action the first task takes the else
        // branch and resumes with true at once.
        action = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 193)) ?: ""
        target = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 71)) ?: ""
        source = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 1)) ?: ""

        WindowStyler.setFullscreenDark(window)

        // The scope is captured once, and draining starts only after both tasks are enqueued.
        val scope = safeScope
        TaskQueue.create().apply {
            // Completes once the launch action has been handled.
            enqueue(object : TaskQueue.Task() {
                // suspendCoroutine turns the callback APIs below into a suspending result, so the
                // task stays suspended until resume is called.
                override suspend fun run(): Boolean = suspendCoroutine {cont ->
                    TaskQueue.OnceContinuation(cont).run {
                        when (action) {
                            LaunchAction.FRAGMENT.value -> {
                                SplashFragment.newInstance()
                                    .showAdIn(supportFragmentManager)
                                    .subscribeBy {
                                        resume(true)
                                    }
                            }

                            LaunchAction.LINK.value -> {
                                LinkOpener.launchUrl(
                                    this@SplashActivity,
                                    StringDecoder.decode(byteArrayOf(), 61)) {
                                    // DENIED and FAILED only record a tracking event and do not
                                    // resume, so the task stays suspended in those cases; OPENED
                                    // and CLOSED resume with true, and other codes are ignored.
                                    when (it) {
                                        ResultCode.DENIED -> EventTracker.trackMessage(TrackEvents.deniedEvent())
                                        ResultCode.FAILED -> EventTracker.trackMessage(TrackEvents.failedEvent())
                                        ResultCode.OPENED -> resume(true)
                                        ResultCode.CLOSED -> resume(true)
                                        else -> {}
                                    }
                                }
                            }

                            else -> resume(true)
                        }
                    }
                }
            })

            // Resolves the route for target/source and navigates to it.
            enqueue(object : TaskQueue.Task() {
                override suspend fun run(): Boolean {
                    // The callback gets the resolved path; an empty path means no route was found,
                    // and nothing happens.
                    TranslationMap.getInstance().findTranslation(target, source) { fullPath ->
                        if (fullPath.isNotEmpty()) {
                            // A boolean flag is stored in the device service before navigating.
                            DeviceControl.getService().put(StringDecoder.decode(byteArrayOf(), 168), true)
                            val context = RouterContext(this@SplashActivity)
                            context.router.build(fullPath).apply {
                                // finish is called on the activity inside apply, before navigation
                                // starts with the router context's base context.
                                finish()
                                navigation(context.baseContext)
                            }
                        }
                    }
                    // Returns false whether or not a route exists, without waiting for the lookup
                    // callback.
                    return false
                }
            })

            scope.launch {
                drain()
            }
        }
    }
}
