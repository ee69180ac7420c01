/*
 * Drives a loading screen by running an ordered list of check tasks one at a time while animating
 * the shared progress LiveData. Each step gets an equal integer share of 100, and an animation
 * toward the end of that share runs for the step's timeout. When the step's check returns, the
 * animation is cancelled and progress jumps to the share's end. The first failing check stops the
 * loop. Progress is then set to 100 and the last check's Result is returned.
 */
package app.loading.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.access.state.AccessController
import app.binding.locator.ServiceLocator
import app.binding3.PlatformCheck
import app.flow.check.ActivityCheck
import app.flow.check.ActivityCheckTask
import app.flow.check.ActivityPermissionCheck
import app.flow.check.AdRequest
import app.flow.check.CheckTaskBase
import app.flow.check.FlowCheckTask
import app.flow.check.LiveDataFlowCheck
import app.flow.check.NotificationChecker
import app.flow.check.ShortcutPinner
import app.flow.check.StartupCheck
import app.flow.check.TaskSource
import app.flow.check.TimedAdGate
import app.text.crypto.StringDecoder
import app.ui.dialog2.AsyncViewModel
import app.util5.LogFacade
import com.strings.codec.core.TextDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LoadingViewModel :
    AsyncViewModel() {

    // UI 进度
    val progress = MutableLiveData(0)
    private val checkHelper = AccessController()
    /**
     * Set when a step with one particular name starts, and given to TimedAdGate; it stays zero
     * until that step has run and is kept across calls.
     */
    private var lastStartTime: Long = 0

    private val maxProgress = 100f

    val logger
        get() = LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 11))

    /**
     * True only when a user service exists and reports debug mode; a null service counts as false.
     */
    private fun isCheckEnabled(): Boolean =
        ServiceLocator.getUserService()?.isDebugMode() == true

    /**
     * Returns the launched Job so the caller can cancel it; the coroutine suspends until the
     * animator ends or the Job is cancelled.
     */
    private fun animateProgress(
        positionChange: Pair<Int, Int>, durationMS: Long,
    ) = viewModelScope.launch {
        coroutineScope {
            val animator = ValueAnimator.ofInt(positionChange.first, positionChange.second)
                .setDuration(durationMS)
            // Ensures the continuation is resumed at most once, since both end overloads, and
            // cancel followed by end, can fire for one run.
            val ab = AtomicBoolean(false)
            suspendCancellableCoroutine { cancellableContinuation ->
                // 定义实例，方便取消动画时将监听器移除
                val updater = object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        progress.value = animation.animatedValue as Int
                    }
                }
                val listener = object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        // A cancel is treated as an end so the suspended coroutine is released
                        // either way.
                        onAnimationEnd(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (ab.compareAndSet(false, true))
                            cancellableContinuation.resume(Unit)
                    }

                    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                        super.onAnimationEnd(animation, isReverse)
                        if (ab.compareAndSet(false, true))
                            cancellableContinuation.resume(Unit)
                    }
                }
                animator.addUpdateListener(updater)
                animator.addListener(listener)
                animator.start()
                // Removing the listeners stops further frames from writing progress after the step
                // has finished.
                cancellableContinuation.invokeOnCancellation {
                    animator.cancel()
                    animator.removeUpdateListener(updater)
                    animator.removeListener(listener)
                    logger.traceMessage(StringDecoder.decode(byteArrayOf(), 11))
                }
            }
            // runCatching keeps any exception from this cleanup cancel out of the coroutine.
            runCatching { animator.cancel() }
        }
    }

    public override fun onCleared() {
        super.onCleared()
    }

    suspend fun runChecks(fragment: Fragment): Result<Boolean> {
        val activity = fragment.requireActivity()
        // Steps run in list order; when debug mode is on, several steps are left out of the list.
        val list = arrayListOf<CheckTaskBase>(
            LiveDataFlowCheck(),
            ActivityPermissionCheck(activity)
        )
        if (!isCheckEnabled()) list.add(TaskSource(fragment))
        list.add(StartupCheck())
        list.add(FlowCheckTask())
        list.add(AdRequest())
        if (!isCheckEnabled()) {
            list.add(ActivityCheckTask(false, activity))
            list.add(ShortcutPinner(activity))
            if (!PlatformCheck.isSupported())
                list.add(NotificationChecker(fragment))
            list.add(ActivityCheck(activity))
        }
        list.add(TimedAdGate(isCheckEnabled(), lastStartTime, activity))

        // Integer division: with debug mode on there are six steps at 16 each, so the loop reaches
        // 96 and the final assignment supplies the rest.
        val perProgress = 100 / list.size
        var current = 0
        var checkJob: Job? = null
        // Every step overwrites this, so it is the result of the last step that ran.
        var res: Result<Boolean> = Result.success(false)
        var start = 0L
        for (step in list) {
            var time = step.timeoutMillis
            // A zero or negative timeout falls back to 15 seconds of animation.
            if (time <= 0) time = 15_000L
            if (step.name == TextDecoder.decode(byteArrayOf(), 224))
                lastStartTime = System.currentTimeMillis()
            // Refreshed because lastStartTime may have changed earlier in this run, after the gate
            // was built.
            if (step is TimedAdGate)
                step.startTime = lastStartTime
            checkJob = animateProgress(
                current to (current + perProgress),
                time
            )
            logger.traceMessage(TextDecoder.decode(byteArrayOf(), 85)+ step.name+"]")
            start = System.currentTimeMillis()
            // A failed Result ends the loop here and the remaining steps do not run.
            if (step.check().also { res = it }.onFailure {
                    logger.traceMessage("${TextDecoder.decode(byteArrayOf(), 77)}${step.name}]")
                }.isFailure) break
            logger.traceMessage("${StringDecoder.decode(byteArrayOf(), 81)}${step.name}${
                TextDecoder.decode(byteArrayOf(), 135)}${String.format(StringDecoder.decode(byteArrayOf(), 244), (System.currentTimeMillis() - start) / 1000f)
            }${StringDecoder.decode(byteArrayOf(), 98)}")
            // The step finished before its timeout, so its animation is stopped and progress jumps
            // straight to the step's end value.
            runCatching { checkJob?.cancel() }
            current += perProgress // 进度增加计算
            if (current > 100) current = 100
            progress.value = current
        }
        // Set to full whether the loop completed or stopped on a failure.
        progress.value = 100
        return res
    }
}
