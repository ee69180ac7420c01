/*
 * Tracks an ad's lifecycle as a current AdEvent. Each event except error is accepted only the
 * first time. transitionTo maps the event to its own AtomicBoolean flag and calls the overridable
 * setCurrentState only when compareAndSet(false, true) succeeds. Every transition goes through
 * runOnMainThread, so state writes run on the main looper, either inline or posted. No code here
 * resets a flag, so a repeated started or paused changes nothing. The delayed-job scheduling is
 * inherited from DelayedJobScheduler.
 */
package app.ad.info

import ads.media.cache.AdEvent
import android.os.Handler
import android.os.Looper
import app.common.text.codec.TextDecoder
import app.livedata.ResultCallback
import java.util.concurrent.atomic.AtomicBoolean

abstract class MainThreadStateMachine : DelayedJobScheduler() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This starts as idle and is written only by setCurrentState.
     */
    private var currentState: AdEvent = AdEvent.idle

    /**
     * Captured at construction from the wall clock, so elapsedMillis can jump if the system time
     * changes.
     */
    private val startTimeMillis = System.currentTimeMillis()

    /**
     * 自实例创建以来经过的毫秒数
     */
    fun elapsedMillis(): Long = System.currentTimeMillis() - startTimeMillis

    /**
     * These flags are only ever touched by compareAndSet(false, true), so each one flips at most
     * once.
     */
    private val startedFlag = AtomicBoolean(false)
    private val pausedFlag = AtomicBoolean(false)
    private val resumedFlag = AtomicBoolean(false)
    private val stoppedFlag = AtomicBoolean(false)

    private var destroyedFlag = AtomicBoolean(false)
    private var detachedFlag = AtomicBoolean(false)
    /**
     * Unlike the other flags, this one is set unconditionally, so every error reaches
     * setCurrentState.
     */
    private var errorFlag = AtomicBoolean(false)
    private var loadedFlag = AtomicBoolean(false)
    private var releasedFlag = AtomicBoolean(false)

    fun isLoaded(): Boolean = loadedFlag.get()
    fun isPaused(): Boolean = pausedFlag.get()
    fun isDetached(): Boolean = detachedFlag.get()
    fun isError(): Boolean = errorFlag.get()
    fun isReleased(): Boolean = releasedFlag.get()

    fun isDestroyed(): Boolean = destroyedFlag.get()
    fun isResumed(): Boolean = resumedFlag.get()
    fun isStopped(): Boolean = stoppedFlag.get()

    /**
     * 获取当前状态此时获取也不是最新的状态
     */
    fun getCurrentState(): AdEvent = currentState

    /**
     * The default only stores the state and ignores logInfo. Overrides receive the MSG given to
     * transitionTo.
     */
    open fun setCurrentState(state: AdEvent, logInfo: String = "") {
        currentState = state

    }

    /**
     * When called off the main thread, the work is posted, so getCurrentState read immediately
     * afterwards still returns the old state.
     */
    fun transitionTo(label: AdEvent, MSG: String = "") {
        runOnMainThread(object : ResultCallback<Boolean> {
            override fun accept(isMainThread: Boolean) {

                when (label) {
                    AdEvent.started -> if (startedFlag.compareAndSet(false, true)) {
                        setCurrentState(label,MSG)
                    }

                    AdEvent.paused -> if (pausedFlag.compareAndSet(false, true)) {
                        setCurrentState(label,MSG)
                    }

                    // resumed and resume share one flag, so whichever arrives first is recorded
                    // and the other is dropped. destroyed and destroy work the same way.
                    AdEvent.resumed, AdEvent.resume -> if (resumedFlag.compareAndSet(
                            false,
                            true
                        )
                    ) {
                        setCurrentState(label,MSG)
                    }

                    AdEvent.stopped -> if (stoppedFlag.compareAndSet(false, true)) {
                        setCurrentState(label,MSG)
                    }

                    AdEvent.destroyed, AdEvent.destroy -> if (destroyedFlag.compareAndSet(
                            false,
                            true
                        )
                    ) {
                        setCurrentState(label,MSG)
                    }

                    AdEvent.detached -> if (detachedFlag.compareAndSet(false, true)) {
                        setCurrentState(label,MSG)
                    }

                    // error overwrites the current state every time, even after destroyed or
                    // released.
                    AdEvent.error -> {
                        errorFlag.set(true)
                        setCurrentState(label,MSG)
                    }

                    AdEvent.loaded -> if (loadedFlag.compareAndSet(false, true)) {
                        setCurrentState(label,MSG)
                    }

                    AdEvent.released -> if (releasedFlag.compareAndSet(false, true)) {
                        setCurrentState(label,MSG)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    fun runOnMainThread(r: ResultCallback<Boolean>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.accept(true)
        } else {
            // Posted callbacks run later, in the order they were posted. The callback receives
            // true on both paths.
            mainHandler.post { r.accept(true) }
        }
    }


    internal companion object {
        val logTag = TextDecoder.decode(byteArrayOf(), 203)
    }
}
