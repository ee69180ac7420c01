package app.access.state

import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cache.hub.ChannelHub
import app.filter.RequestConfig
import app.flow.check.ActivityCheck
import app.flow.check.ActivityCheckTask
import app.flow.check.ActivityPermissionCheck
import app.flow.check.ActivityWaiter
import app.flow.check.CheckTaskBase
import app.flow.check.LiveDataFlowCheck
import app.flow.check.NotificationChecker
import app.flow.check.TaskSource
import app.lifecycle.events.LifecycleLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/*
 * The start checks of app.flow.check in AccessController's form: each supplier gives a check's settings (its name,
 * its wait, and a flow that runs it once and emits its answer, or fails with its error).
 */

private fun settingsOf(check: CheckTaskBase) = FlowSettings(
    check.name,
    check.timeoutMillis,
    false,
    flow { emit(check.check().getOrThrow()) },
)

/** The privacy agreement over [fragment]. */
internal class StartupCheckLambda(
    private val fragment: Fragment,
    private val controller: AccessController,
) : () -> FlowSettings {
    override fun invoke() = settingsOf(TaskSource(fragment))
}

/** The start's permission request over [activity]. */
internal class ActivityConfigSupplier(
    private val activity: FragmentActivity,
    private val controller: AccessController,
) : () -> FlowSettings {
    override fun invoke() = settingsOf(ActivityPermissionCheck(activity))
}

/** The prompt channels over [activity] (the warning form where the controller is enabled). */
internal class ActivityConfigAltSupplier(
    private val activity: FragmentActivity,
    private val controller: AccessController,
) : () -> FlowSettings {
    override fun invoke() = settingsOf(ActivityCheckTask(controller.isEnabled(), activity))
}

/** The widget offer over [fragment]. */
internal class FragmentConfigAltSupplier(
    private val fragment: Fragment,
    private val controller: AccessController,
) : () -> FlowSettings {
    override fun invoke() = settingsOf(NotificationChecker(fragment))
}

/** The permission config's arrival. */
internal object FlowConfigSupplier : () -> FlowSettings {
    override fun invoke() = settingsOf(LiveDataFlowCheck())
}

/** The device and wallpaper check over [activity]. */
internal class ActivityFlowConfigSupplier(private val activity: FragmentActivity) : () -> FlowSettings {
    override fun invoke() = settingsOf(ActivityCheck(activity))
}

/** Joins channel [key] once [owner] is started; [callback] hears true when its task loads or shows, false when it fails. */
internal class ObserveJob(
    private val owner: LifecycleOwner,
    private val key: String,
    private val callback: Consumer<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivityWaiter.whenStarted(owner) {
            ChannelHub.instance.announceJoin(owner, key, object : LifecycleLogger() {
                override fun onLoaded(config: RequestConfig) = callback.accept(true)
                override fun onShown(config: RequestConfig) = callback.accept(true)
                override fun onFailed(config: RequestConfig) = callback.accept(false)
            })
        }
    }
}

/** Waits out [duration] (unless [forceUpdate] or [owner] is gone), then tells [callback] the update is through. */
internal class UpdateJob(
    private val duration: Long,
    private val controller: AccessController,
    private val forceUpdate: Boolean,
    private val owner: LifecycleOwner,
    private val callback: Consumer<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!forceUpdate && duration > 0) delay(duration)
        callback.accept(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
    }
}
