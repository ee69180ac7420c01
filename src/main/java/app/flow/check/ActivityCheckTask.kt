package app.flow.check

import androidx.fragment.app.FragmentActivity
import app.cache.util.EventTracker
import app.bootstrap2.AppInitializer
import app.filter.RequestConfig
import app.core.prompt.callback.ConfigCallback
import app.cache.hub.ChannelHub
import app.support.text.crypto.codec.TextDecoder
import com.util.text.crypto.StringDecoder
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ActivityCheckTask(
    private val showWarning: Boolean,
    activity: FragmentActivity,
) : WeakActivityHolder<FragmentActivity>(activity) {
    override val timeoutMillis: Long get() =
        (AppInitializer.instance
            .wrapString(StringDecoder.decrypt(byteArrayOf(), 204))
            .toLongOrNull() ?: 15L) * 1000L

    override val name: String get() = TextDecoder.decrypt(byteArrayOf(), 61)

    override suspend fun runCheck(): Result<Boolean> {
        EventTracker.trackEvent(
            TextDecoder.decrypt(byteArrayOf(), 250),
            mapOf(
                (TextDecoder.decrypt(byteArrayOf(), 202) + if (showWarning) StringDecoder.decrypt(byteArrayOf(), 97) else StringDecoder.decrypt(byteArrayOf(), 91)) to
                    TextDecoder.decrypt(byteArrayOf(), 7),
            ),
        )
        val activity = requireReferent()
        val granted = suspendCancellableCoroutine<Boolean> { cont ->
            // Shared holder; the callback clears it once it has reported a result.
            val callbackRef = Ref.ObjectRef<ConfigCallback?>()
            callbackRef.element = PromptCallback(cont, callbackRef)
            ChannelHub.instance.replayHistory(
                activity,
                if (showWarning) StringDecoder.decrypt(byteArrayOf(-62, -75, -24, -106, -18, -68, -49, 23, 95), 67) else TextDecoder.decrypt(byteArrayOf(102, 81, 49, 106, 68, 51, 81, 105, 10), 23),
                callbackRef.element!!,
            )
        }
        ChannelHub.instance.replayHistory(activity, if (showWarning) StringDecoder.decrypt(byteArrayOf(), 233) else StringDecoder.decrypt(byteArrayOf(), 34), ConfigCallback())
        ChannelHub.instance.replayHistory(activity, TextDecoder.decrypt(byteArrayOf(), 102), ConfigCallback())
        ChannelHub.instance.replayHistory(activity, StringDecoder.decrypt(byteArrayOf(), 76), ConfigCallback())
        return Result.success(granted)
    }

    internal class PromptCallback(
        private val cont: CancellableContinuation<Boolean>,
        private val callbackRef: Ref.ObjectRef<ConfigCallback?>,
    ) : ConfigCallback() {
        override fun onPause(ch: RequestConfig) {
            super.onPause(ch)
            if (cont.isActive) cont.resume(false)
            callbackRef.element = null
        }

        override fun onCreateView(ch: RequestConfig) {
            super.onCreateView(ch)
            if (cont.isActive) cont.resume(true)
            callbackRef.element = null
        }
    }
}
